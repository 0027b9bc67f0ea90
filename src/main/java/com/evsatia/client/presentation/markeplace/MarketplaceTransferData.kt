/*
 * Holds the transfer-link details the API returns (authentication flag, marketplace-user flag,
 * resource type and id) and carries them through parcels. The writer and
 * MarketplaceTransferDataCreator share one field order, isAuthenticated, isMarketplaceUser,
 * resourceType, resourceId, so any change must be made on both sides.
 */
package com.evsatia.client.presentation.markeplace

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MarketplaceTransferData(
        @SerializedName("is_authenticated")
        var isAuthenticated: Boolean? = null,

        @SerializedName("is_marketplace_user")
        var isMarketplaceUser: Boolean = false,

        @SerializedName("resource_type")
        var resourceType: String? = null,

        @SerializedName("resource_id")
        var resourceId: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // A nullable flag is written as a presence marker followed by its value
        val isAuthenticated = this.isAuthenticated
        if (isAuthenticated != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isAuthenticated) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        // Booleans go as ints, 1 for true and 0 for false; on reading, any non-zero value counts
        // as true.
        parcel.writeInt(if (isMarketplaceUser) 1 else 0)
        // Parcel.writeString accepts null and readString returns it as null, so resourceType needs
        // no marker.
        parcel.writeString(resourceType)
        parcel.writeInt(resourceId)
    }

    class MarketplaceTransferDataCreator : Parcelable.Creator<MarketplaceTransferData> {

        override fun createFromParcel(parcel: Parcel): MarketplaceTransferData {
            // The second int is read only when the marker is non-zero: false is written as 1 then
            // 0, while null is a single 0.
            val isAuth = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val isMarketplaceUser = parcel.readInt() != 0
            val resourceType = parcel.readString()
            val resourceId = parcel.readInt()

            return MarketplaceTransferData(isAuth, isMarketplaceUser, resourceType, resourceId)
        }

        override fun newArray(size: Int): Array<MarketplaceTransferData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceTransferData> = MarketplaceTransferDataCreator()
    }
}
