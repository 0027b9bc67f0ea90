/*
 * A Searchable that pairs an id with a name and is parcelled as an int followed by a string.
 */
package com.evsatia.client.model

import android.os.Parcel
import android.os.Parcelable

data class CustomSearchable(
        override val id: Int,
        override val name: String) : Searchable {

    /**
     * Reads the fields in the same order writeToParcel writes them, and a null string read from
     * the parcel becomes the text "null".
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString().toString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(id)
        dest?.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CustomSearchable> {
        override fun createFromParcel(parcel: Parcel): CustomSearchable = CustomSearchable(parcel)

        override fun newArray(size: Int): Array<CustomSearchable?> = arrayOfNulls(size)
    }
}
