/*
 * Holds one application record that Gson fills from JSON keys and that Android flattens into a
 * Parcel to pass between components. writeToParcel and CREATOR.createFromParcel must touch the
 * fields in exactly the same order. Nullable numbers, the boolean, both lists and the config get a
 * leading 1/0 presence flag. Strings and Serializable objects rely on the Parcel's own null
 * handling. Two helpers answer questions from the nested config.
 */
package com.evsatia.client.model.application

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evsatia.client.profile.City
import com.evsatia.client.profile.Company

class Application3(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("user_id") var userId: Int? = null,
    @SerializedName("role") var role: String? = null,
    @SerializedName("common_app") var commonApp: Boolean? = null,
    @SerializedName("company") var company: Company? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("location") var location: List<City>? = null,
    @SerializedName("intro_text") var introText: String? = null,
    @SerializedName("exit_text") var exitText: String? = null,
    @SerializedName("callback") var callback: Callback? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("steps") var steps: List<Step>? = null,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("complete_date") var completeDate: Any? = null,
    @SerializedName("create_date") var createDate: String? = null,
    @SerializedName("links") var links: Links? = null,
    @SerializedName("config") var config: ApplicationConfig? = null,
    @SerializedName("logo") var logo: String? = null
) : Parcelable {

    // Nullable values are preceded by a presence flag (1 or 0)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the value: id = 42 writes 1, 42, while null writes only 0, so the
        // reader knows whether a second int follows.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: let {
            parcel.writeInt(0)
        }
        userId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(role)
        // Two ints for a set value: true writes 1, 1, false writes 1, 0, and null writes just 0,
        // keeping false distinct from missing.
        commonApp?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(company)
        parcel.writeString(title)
        // Flag, element count, then each City written inline with its own writeToParcel. An empty
        // list writes 1, 0 and reads back as an empty list, not null.
        location?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { city -> city.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        parcel.writeString(introText)
        parcel.writeString(exitText)
        parcel.writeSerializable(callback)
        parcel.writeString(status)
        // Each Step is written with writeSerializable, and the reader casts each entry back to
        // Step.
        steps?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach(parcel::writeSerializable)
        } ?: parcel.writeInt(0)
        parcel.writeString(startDate)
        // completeDate is typed Any?, so writeValue records its type and the reader must use
        // readValue.
        parcel.writeValue(completeDate)
        parcel.writeString(createDate)
        parcel.writeSerializable(links)
        // Config is written inline after the flag, with no class name, so the reader must call
        // ApplicationConfig.CREATOR directly.
        config?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(logo)
    }

    /**
     * True only when a config exists and its atsConnectFlow is true; a missing config counts as
     * disabled.
     */
    fun isAtsConnectEnabled() = config != null && config!!.atsConnectFlow

    /**
     * True whenever the config carries a sorting object, whatever that object contains.
     */
    fun isSorting() = config?.sorting != null

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val STATUS_COMPLETE = "COM"

        @JvmField
        val CREATOR: Parcelable.Creator<Application3> = object : Parcelable.Creator<Application3> {
            // Arguments are evaluated left to right, so the reads here follow the write order
            // above. Moving any one of them shifts every later read.
            override fun createFromParcel(parcel: Parcel): Application3 {
                return Application3(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readSerializable() as Company?,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // The count follows the presence flag and is also used as the list's
                        // initial capacity.
                        val size = parcel.readInt()
                        ArrayList<City>(size).apply {
                            for (i in 0 until size) {
                                add(City.CREATOR.createFromParcel(parcel) as City)
                            }
                        }
                    } else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Callback?,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // Read the same way as location: flag, count, then that many Serializable
                        // entries.
                        val size = parcel.readInt()
                        ArrayList<Step>(size).apply {
                            for (i in 0 until size) {
                                add(parcel.readSerializable() as Step)
                            }
                        }
                    } else null,
                    parcel.readString(),
                    parcel.readValue(Any::class.java.classLoader),
                    parcel.readString(),
                    parcel.readSerializable() as Links?,
                    if (parcel.readInt() != 0) {
                        // Reached only when the flag is non-zero. The config's fields are read
                        // straight from the current position.
                        ApplicationConfig.CREATOR.createFromParcel(parcel)
                    } else null,
                    parcel.readString()
                )
            }

            // Required by Parcelable.Creator; the array is filled with nulls.
            override fun newArray(size: Int): Array<Application3?> {
                return arrayOfNulls(size)
            }
        }
    }
}
