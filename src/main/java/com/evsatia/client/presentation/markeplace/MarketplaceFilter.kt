/*
 * Holds the marketplace location and scope filter: Gson maps the string fields, while the City and
 * Country lists travel only through the Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order, and each list is preceded by a presence flag and a size. queryParams turns
 * the fields that are set into a request map keyed by SearchScope labels. CREATOR rebuilds
 * instances and also holds a shared defaultFilter.
 */
package com.evsatia.client.presentation.markeplace

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evsatia.client.profile.City
import com.evsatia.client.profile.Country

data class MarketplaceFilter(
    @SerializedName("countries")
    var countries: String? = null,

    @SerializedName("default")
    var isDefault: Boolean = true,

    @SerializedName("project")
    var project: String? = null,

    @SerializedName("team")
    var team: String? = null,

    @SerializedName("organization")
    var organization: String? = null,

    @SerializedName("cities")
    var cities: String? = null,

    var listOfCities: List<City>? = null,

    var listOfCountries: List<Country>? = null
) : Parcelable {

    /**
     * Reads in writeToParcel order: four strings around the default flag and two more after it,
     * then each list as flag, size and that many items. A flag of 0 gives null, while an empty
     * list comes back empty, not null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.let { p ->
                if (p.readInt() != 0) {
                    val addressFieldsSize = p.readInt()
                    val addressFields: MutableList<City> = ArrayList(addressFieldsSize)
                    for (i in 0 until addressFieldsSize) {
                        // Each City consumes its own bytes from the same parcel, so the next read
                        // starts right after it.
                        val addressField: City = City.CREATOR.createFromParcel(p)
                        addressFields.add(addressField)
                    }
                    addressFields
                } else null
            },
            parcel.let { p ->
                if (p.readInt() != 0) {
                    val addressFieldsSize = p.readInt()
                    val addressFields: MutableList<Country> = ArrayList(addressFieldsSize)
                    for (i in 0 until addressFieldsSize) {
                        val addressField: Country = Country.CREATOR.createFromParcel(p)
                        addressFields.add(addressField)
                    }
                    addressFields
                } else null
            }
    )
    override fun writeToParcel(dest: Parcel, writeFlags: Int) {
        dest.writeString(countries)
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeString(project)
        dest.writeString(team)
        dest.writeString(organization)
        dest.writeString(cities)
        // A null list writes just 0, while a list of two cities writes 1, 2 and then both cities,
        // which is what the constructor expects to read.
        listOfCities?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (s in it) {
                s.writeToParcel(dest, 0)
            }
        } ?: run {
            dest.writeInt(0)
        }
        listOfCountries?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (s in it) {
                s.writeToParcel(dest, 0)
            }
        } ?: run {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Built once, on first access
    val queryParams: Map<String, Any> by lazy {
        // Only non-null fields become entries, so a filter with just countries set and isDefault
        // true yields a one-entry map. The default key appears only when isDefault is false, and
        // then its value is false.
        val params = mutableMapOf<String, Any>()
        countries?.let { params[SearchScope.COUNTRY.label] = it }
        project?.let { params[SearchScope.PROJECT.label] = it }
        team?.let { params[SearchScope.TEAM.label] = it }
        organization?.let { params[SearchScope.ORGANIZATION.label] = it }
        cities?.let { params[SearchScope.CITY.label] = it }
        if (!isDefault) {
            params[SearchScope.DEFAULT.label] = isDefault
        }
        params
    }

    override fun toString(): String {
        return "MarketplaceFilter(countries=$countries, default=$isDefault, project=$project, team=$team, organization=$organization, cities=$cities, listOfCities=$listOfCities, listOfCountries=$listOfCountries)"
    }

    companion object CREATOR : Parcelable.Creator<MarketplaceFilter> {
        /** The filter every location change starts from: nothing chosen, default scope on. */
        val defaultFilter = MarketplaceFilter()

        /**
         * Android calls this with a parcel positioned at data that writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): MarketplaceFilter {
            return MarketplaceFilter(parcel)
        }

        override fun newArray(size: Int): Array<MarketplaceFilter?> {
            return arrayOfNulls(size)
        }
    }
}
