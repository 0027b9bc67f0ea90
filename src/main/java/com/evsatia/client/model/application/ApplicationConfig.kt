/*
 * Carries per-application feature settings parsed from JSON: an optional sorting setup and the
 * mobile ATS connector flag and callback URL. It is parcelled field by field, and CREATOR reads
 * back in the same order.
 */
package com.evsatia.client.model.application

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApplicationConfig(
    @SerializedName("sorting") var sorting: SortingConfig? = null,
    @SerializedName("mobile_ats_connector_flow_enabled") var atsConnectFlow: Boolean = false,
    @SerializedName("mobile_ats_connector_callback_url") var atsConnectCallbackUrl: String? = null
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Unlike Application3, there is no manual presence flag here: writeParcelable records null
        // itself, and readParcelable returns it as null.
        parcel.writeParcelable(sorting, flags)
        // The boolean is stored as 1 or 0, and any non-zero int reads back as true.
        parcel.writeInt(if (atsConnectFlow) 1 else 0)
        parcel.writeString(atsConnectCallbackUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicationConfig> {
        override fun createFromParcel(parcel: Parcel): ApplicationConfig {
            return ApplicationConfig(
                parcel.readParcelable(ApplicationConfig::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApplicationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
