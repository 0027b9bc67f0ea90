/*
 * An ethnicity entry that Gson reads from JSON and that can be passed through an Android Parcel.
 * getId and getName expose it through the Searchable type, and writeToParcel and the private
 * Parcel constructor must stay in step.
 */
package com.evsatia.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ethnicity implements Searchable {
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("slug")
    public String slug;

    // No Arg constructor
    public Ethnicity() {
    }

    /**
     * This unboxes id, so calling it while id is null throws NullPointerException.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name and slug with writeValue, which also records nulls. The private constructor
     * reads them back in this same order, so a new field must be added at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(slug);
    }

    private Ethnicity(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.slug = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<Ethnicity> CREATOR = new Parcelable.Creator<Ethnicity>() {
        @Override
        public Ethnicity createFromParcel(Parcel source) {
            return new Ethnicity(source);
        }

        @Override
        public Ethnicity[] newArray(int size) {
            return new Ethnicity[size];
        }
    };
}
