/*
 * Groups the settings for each device check under its JSON name, and each check falls back to a
 * default setting when the JSON leaves it out.
 */
package com.evsatia.client.model.video.data.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TestConfig(
    @SerializedName("sound")
    val sound: SoundSetting = SoundSetting(),
    @SerializedName("transcription")
    val transcription: FeatureSetting = FeatureSetting(),
    @SerializedName("echo")
    val echo: FeatureSetting = FeatureSetting(),
    @SerializedName("internet_connectivity")
    val internetConnectivity: FeatureSetting = FeatureSetting(),
    @SerializedName("camera")
    val camera: FeatureSetting = FeatureSetting(),
    @SerializedName("background_noise")
    var backgroundNoise: FeatureSetting = FeatureSetting(),
    @SerializedName("resolution")
    var resolution: FeatureSetting = FeatureSetting()) : Serializable
