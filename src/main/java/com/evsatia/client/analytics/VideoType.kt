/*
 * Video kinds for trackVideoEvent, whose value becomes the "video_type" property.
 */
package com.evsatia.client.analytics

enum class VideoType (val value: String) {
    GENERIC_WELCOME ("generic_welcome")
}
