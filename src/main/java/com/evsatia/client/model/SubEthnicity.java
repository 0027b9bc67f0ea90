/*
 * A leaf ethnicity with only an id and a name, nested in RegionalEthnicity. It can be built empty
 * for Gson, built directly from values, or rebuilt from a Parcel through CREATOR.
 */
package com.evsatia.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

// Nested as part of the RegionalEthnicity model
public class SubEthnicity implements Searchable {
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;


    /**
     * This unboxes id, so a null id throws NullPointerException.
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
     * Writes the two values in the order the Parcel constructor reads them, so adding a field
     * means adding it to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
    }

    protected SubEthnicity(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubEthnicity> CREATOR = new Parcelable.Creator<SubEthnicity>() {
        @Override
        public SubEthnicity createFromParcel(Parcel source) {
            return new SubEthnicity(source);
        }

        @Override
        public SubEthnicity[] newArray(int size) {
            return new SubEthnicity[size];
        }
    };

    // No Arg constructor
    public SubEthnicity() {
    }

    /**
     * Builds an entry directly from values, without JSON or a Parcel.
     */
    public SubEthnicity(Integer id, String name) {
        this.id = id;
        this.name = name;
    }
}
