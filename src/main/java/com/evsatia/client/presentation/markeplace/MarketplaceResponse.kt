/*
 * Holds a marketplace search reply that Gson parses (filters, extra data, a recommendation list)
 * and carries it through Android parcels. writeToParcel and
 * MarketplaceResponseCreator.createFromParcel must stay in step: each nullable field is preceded
 * by an int marker, 1 when present and 0 when absent. Nested objects are written by their own
 * writeToParcel and read back through their CREATOR fields.
 */
package com.evsatia.client.presentation.markeplace

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evsatia.client.model.application.Recommendation

data class MarketplaceResponse(

        @SerializedName("filters")
        val filter: MarketplaceFilter? = null,

        @SerializedName("extraData")
        val extraData: MarketplaceExtraData? = null,

        @SerializedName("data")
        val data: List<Recommendation>? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The order is filter, extraData, data, and the creator reads in exactly this order, so a
        // field added or moved must change both sides.
        if (filter != null) {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (extraData != null) {
            parcel.writeInt(1)
            extraData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // The list writes its size after the marker, so two items give 1, 2, item, item; an empty
        // list writes 1, 0 and comes back empty, not null.
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (recommendation in data) {
                recommendation.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class MarketplaceResponseCreator : Parcelable.Creator<MarketplaceResponse> {

        override fun createFromParcel(parcel: Parcel): MarketplaceResponse {
            val filter = if (parcel.readInt() != 0) MarketplaceFilter.CREATOR.createFromParcel(parcel) else null
            val extraData = if (parcel.readInt() != 0) MarketplaceExtraData.CREATOR.createFromParcel(parcel) else null
            var data : ArrayList<Recommendation>? = null
            // A zero marker leaves data null, matching the writer's single 0 for a null list.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                data = ArrayList(size)
                // Counts down from the written size, reading one Recommendation per step, so
                // exactly as many items are read as were written.
                while (size != 0) {
                    data.add(Recommendation.CREATOR.createFromParcel(parcel))
                    size--
                }
            }

            return MarketplaceResponse(filter, extraData, data)
        }

        override fun newArray(size: Int): Array<MarketplaceResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceResponse> = MarketplaceResponseCreator()
    }
}
