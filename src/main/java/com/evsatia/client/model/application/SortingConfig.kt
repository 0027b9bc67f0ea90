/*
 * Carries the sorting settings decoded from JSON by Gson and can cross Android component
 * boundaries, either as a Parcelable or through Java serialization. The Parcel constructor reads
 * fields in the same order that writeToParcel writes them.
 */
package com.evsatia.client.model.application

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SortingConfig(
        @SerializedName("allow_show_all")
        var allowShowAll: Boolean = false,
        @SerializedName("sorting_application_id")
        var sortingApplicationId: Int = 0,
        @SerializedName("sorting_intro_text")
        var sortingIntroText: String = "",
        @SerializedName("button_text")
        var buttonText: String = "",
        @SerializedName("id")
        var id: Int = 0) : Parcelable, Serializable {

    /**
     * String templates turn a null read from the Parcel into the text "null", which keeps the
     * non-null String properties from failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            "${parcel.readString()}",
            "${parcel.readString()}",
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is written as a single byte, 1 or 0, and the constructor reads any nonzero
        // byte as true.
        parcel.writeByte(if (allowShowAll) 1 else 0)
        parcel.writeInt(sortingApplicationId)
        parcel.writeString(sortingIntroText)
        parcel.writeString(buttonText)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "SortingConfig(allowShowAll=$allowShowAll, sortingApplicationId=$sortingApplicationId, sortingIntroText=$sortingIntroText, buttonText=$buttonText, id=$id)"


    companion object CREATOR : Parcelable.Creator<SortingConfig> {
        override fun createFromParcel(parcel: Parcel): SortingConfig {
            return SortingConfig(parcel)
        }

        override fun newArray(size: Int): Array<SortingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
