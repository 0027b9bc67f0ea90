/*
 * Sound test setting: the FeatureSetting flags plus an editable flag.
 */
package com.evsatia.client.model.video.data.config

import com.google.gson.annotations.SerializedName
import com.evsatia.client.util.isValueOne
import java.io.Serializable

class SoundSetting(
    @SerializedName("editable")
    var editable: Int = 0
) : FeatureSetting(), Serializable {
  val isEditableOn: Boolean get() = editable.isValueOne()
}
