/*
 * Holds a city record that Gson fills from JSON, accepting either verbose_name or verboseName for
 * the display name, and that can pass between Android components through a Parcel or Java
 * serialization. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: the id flag, then the optional id, then name, region, country and verboseName.
 */
package com.evsatia.client.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class City(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("region")
    var region: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName(value = "verbose_name", alternate = ["verboseName"])
    var verboseName: String? = null
) : Parcelable, Serializable {
    /**
     * Reads the presence flag first. A nonzero flag means the next int is the id, while zero
     * leaves id null and consumes nothing more.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() != 0) source.readInt() else null,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A presence flag precedes the id so that a null id survives the round trip
        val cityId = id
        if (cityId != null) {
            writeInt(1)
            writeInt(cityId)
        } else {
            writeInt(0)
        }
        writeString(name)
        writeString(region)
        writeString(country)
        writeString(verboseName)
    }

    override fun toString(): String {
        return "CityV2(id=$id, name=$name, region=$region, country=$country, verboseName=$verboseName)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = CityCreator()
    }

    class CityCreator : Parcelable.Creator<City> {
        override fun createFromParcel(source: Parcel): City {
            return City(source)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
