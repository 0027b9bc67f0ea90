/*
 * Audio or video media kind that Gson carries as short codes and Android parcels carry as the enum
 * name.
 */
package com.evsatia.client.model.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class MediaType : Parcelable {
  /**
   * Gson reads "AU", "au" or "audio" but writes only "AU".
   */
  @SerializedName(value = "AU", alternate = arrayOf("au", "audio"))
  AUDIO,
  @SerializedName(value = "VI", alternate = arrayOf("vi", "video"))
  VIDEO;

  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MediaType> = MediaTypeCreator()
  }
  class MediaTypeCreator : Parcelable.Creator<MediaType> {
    /**
     * Reads back the name that writeToParcel stored; valueOf throws on a name that matches no
     * constant.
     */
    override fun createFromParcel(parcel: Parcel) = MediaType.valueOf(parcel.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<MediaType?>(size)
  }
}
