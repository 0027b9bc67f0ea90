/*
 * Carries the identifiers and flags of a marketplace entry through an Android Parcel. The Parcel
 * constructor reads the two nullable strings and then the three booleans in the same order that
 * writeToParcel writes them. Each boolean is stored as 1 for true and 0 for false. CREATOR is what
 * Android calls to rebuild an instance or to allocate an array of them.
 */
package com.evsatia.client.presentation.markeplace

import android.os.Parcel
import android.os.Parcelable

data class MarketplaceFlow(
    val resourceId: String? = null,
    val resourceType: String? = null,
    val landOnMarketplace: Boolean = false,
    val talentMarketplaceFlow: Boolean = false,
    val hasCareerMatches: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeString(resourceType)
        // Booleans go out as ints, and the constructor's != 0 check reads any nonzero value back
        // as true.
        parcel.writeInt(if (landOnMarketplace) 1 else 0)
        parcel.writeInt(if (talentMarketplaceFlow) 1 else 0)
        parcel.writeInt(if (hasCareerMatches) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MarketplaceFlow(resourceId=$resourceId, resourceType=$resourceType, landOnMarkerplace=$landOnMarketplace, talentMarketplaceFlow=$talentMarketplaceFlow, hasCareerMatches=$hasCareerMatches)"
    }

    companion object CREATOR : Parcelable.Creator<MarketplaceFlow> {
        override fun createFromParcel(parcel: Parcel): MarketplaceFlow {
            return MarketplaceFlow(parcel)
        }

        override fun newArray(size: Int): Array<MarketplaceFlow?> {
            return arrayOfNulls(size)
        }
    }
}
