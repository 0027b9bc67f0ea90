/*
 * Carries two optional marketplace values that Gson fills from the JSON keys named in the
 * annotations, and moves them through an Android Parcel. The Parcel constructor must read the
 * fields in the same order that writeToParcel writes them. CREATOR is the entry point Android uses
 * to rebuild an instance.
 */
package com.evsatia.client.presentation.markeplace

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketplaceExtraData(
    @SerializedName("has_marketplace_matches")
    val hasMarketplaceMatches: Boolean? = null,

    @SerializedName("marketplace_intro_text")
    val introText: String? = null
) : Parcelable {

    // A leading flag tells whether the nullable boolean follows
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString()
    )

    /**
     * The inner let runs while the outer argument is being evaluated, so its flag 1 is written
     * before the value. True writes 1,1, false writes 1,0 and null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, writeFlags: Int) {
        parcel.writeInt(hasMarketplaceMatches?.let {
            parcel.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        parcel.writeString(introText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketplaceExtraData> {
        override fun createFromParcel(parcel: Parcel): MarketplaceExtraData {
            return MarketplaceExtraData(parcel)
        }

        override fun newArray(size: Int): Array<MarketplaceExtraData?> {
            return arrayOfNulls(size)
        }
    }
}
