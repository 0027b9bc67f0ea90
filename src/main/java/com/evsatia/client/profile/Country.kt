/*
 * Pairs a country id with a nullable name so it can pass through a Parcel or Java serialization;
 * CountryCreator rebuilds it through the Parcel constructor.
 */
package com.evsatia.client.profile

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Country(
    val id: Int = 0,
    val name: String? = null
) : Parcelable, Serializable {
    /**
     * Reads the id, then the name, matching writeToParcel's order. The id is never null, so no
     * presence flag is used as in City.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = CountryCreator()
    }

    class CountryCreator : Parcelable.Creator<Country> {
        override fun createFromParcel(source: Parcel): Country {
            return Country(source)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
