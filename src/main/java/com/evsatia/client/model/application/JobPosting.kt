/*
 * Holds one job posting decoded from JSON by Gson, with @SerializedName mapping snake_case keys to
 * properties, and lets it move between Android components as a Parcelable. A Parcel stores no
 * field names, so writeToParcel and createFromParcel must handle the same fields in the same
 * order. The cities list is written as a presence flag, then a count, then each City in turn,
 * while company goes through Java serialization.
 */
package com.evsatia.client.model.application

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evsatia.client.profile.City
import com.evsatia.client.profile.Company

class JobPosting(
        var id : Int = 0,
        var title : String? = null,
        var companymatch_id : String? = null,
        var description : String? = null,
        var company: Company? = null,
        var interested : Boolean = false,
        @SerializedName("apply_url")
        var applyUrl: String? = null,
        @SerializedName("cities")
        var cities : List<City>? = null,
        @SerializedName("banner_image")
        var bannerImage : String? = null,
        @SerializedName("url_action_text")
        var urlActionText : String? = null,
        @SerializedName("logo_url")
        var logoUrl : String? = null) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(companymatch_id)
        dest.writeString(description)
        dest.writeSerializable(company)
        // The Boolean is stored as an Int, 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (interested) 1 else 0)
        dest.writeString(applyUrl)
        // A flag of 0 with nothing after it stands for null, so an empty list comes back as an
        // empty list and not as null. For example, two cities are written as 1, 2 and then both
        // City records.
        if (cities != null) {
            dest.writeInt(1)
            dest.writeInt(cities!!.size)
            cities?.forEach { it.writeToParcel(dest, 0) }

        } else {
            dest.writeInt(0)
        }
        dest.writeString(bannerImage)
        dest.writeString(urlActionText)
        dest.writeString(logoUrl)


    }



    /**
     * Android rebuilds Parcelables through a static field named CREATOR, and this companion object
     * provides that field.
     */
    companion object CREATOR : Parcelable.Creator<JobPosting> {
        override fun createFromParcel(`in`: Parcel): JobPosting {
            // The arguments are read by position, in exactly the order writeToParcel wrote them,
            // so adding or moving a field means changing both places.
            return JobPosting(
                    `in`.readInt() ,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readSerializable() as Company?,
                    `in`.readInt() != 0,
                    `in`.readString(),
                    if (`in`.readInt() != 0) {
                        val size = `in`.readInt()
                        ArrayList<City>(size).apply { repeat(size) { add(City.CREATOR.createFromParcel(`in`)) } }
                    } else{
                        null
                    },
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()) }


        override fun newArray(size: Int): Array<JobPosting?> {
            return arrayOfNulls(size)
        }
    }
}
