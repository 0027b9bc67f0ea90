/*
 * Lists device check kinds, including storage combined with video or audio.
 */
package com.evsatia.client.view.deviceChecks

enum class DeviceCheckType {
    NONE,
    AUDIO,
    VIDEO,
    STORAGE,
    STORAGE_AND_VIDEO,
    STORAGE_AND_AUDIO
}
