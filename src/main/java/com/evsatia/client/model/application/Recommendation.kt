/*
 * Pairs a recommendation id with an optional JobPosting and parcels them as the id, then a 1/0
 * presence flag, then the posting inline.
 */
package com.evsatia.client.model.application

import android.os.Parcel
import android.os.Parcelable

data class Recommendation(
    var id: Int = 0,
    var position: JobPosting? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // For example, id 7 with no posting writes 7, 0, while with a posting it writes 7, 1 and
        // then the posting's fields.
        position?.let {
            parcel.writeInt(1)
            position!!.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recommendation> {
        override fun createFromParcel(parcel: Parcel): Recommendation {
            return Recommendation(
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    // Read only after a non-zero flag, in the same place the writer put the
                    // posting's fields.
                    JobPosting.CREATOR.createFromParcel(parcel) as JobPosting
                } else null
            )
        }

        override fun newArray(size: Int): Array<Recommendation?> {
            return arrayOfNulls(size)
        }
    }
}
