/*
 * Maps recruiting privacy to the JSON codes "PU" and "PR" through Gson.
 */
package com.evsatia.client.i.models

import com.google.gson.annotations.SerializedName

enum class PrivacyLevel {
  @SerializedName(value = "PU")
  PUBLIC,
  @SerializedName(value = "PR")
  PRIVATE
}
