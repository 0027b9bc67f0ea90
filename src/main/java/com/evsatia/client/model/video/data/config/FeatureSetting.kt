/*
 * Open, serializable flag pair that arrives as integers and is read as Booleans through
 * isValueOne.
 */
package com.evsatia.client.model.video.data.config

import com.google.gson.annotations.SerializedName
import com.evsatia.client.util.isValueOne
import java.io.Serializable

open class FeatureSetting(
    @SerializedName("required")
    var required: Int = 0,
    @SerializedName("enabled")
    var enabled: Int = 0
) : Serializable {
  val isRequiredOn: Boolean get() = required.isValueOne()
  val isEnabledOn: Boolean get() = enabled.isValueOne()
  /**
   * Needs both flags on, so a test that is required but not enabled counts as not required.
   */
  fun isTestRequired() = isEnabledOn && isRequiredOn
}
