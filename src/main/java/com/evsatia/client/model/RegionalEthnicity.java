/*
 * A regional ethnicity group that owns a list of SubEthnicity entries. Gson fills the whole tree
 * from JSON. The Parcel methods copy the tree in one pass, and each child is written and rebuilt
 * through its own writeToParcel and CREATOR.
 */
package com.evsatia.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegionalEthnicity implements Searchable {
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;

    @SerializedName("sub_ethnicities")
    public ArrayList<SubEthnicity> subEthnicities = null;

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
     * writeList stores each SubEthnicity with writeValue, so every element's own writeToParcel
     * runs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeList(subEthnicities);
    }

    /**
     * Reads the fields in write order. readArrayList needs the SubEthnicity class loader to locate
     * that class's CREATOR, and a list that was written as null comes back as null.
     */
    private RegionalEthnicity(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.subEthnicities = in.readArrayList(SubEthnicity.class.getClassLoader());
    }

    public static final Parcelable.Creator<RegionalEthnicity> CREATOR = new Parcelable.Creator<RegionalEthnicity>() {
        @Override
        public RegionalEthnicity createFromParcel(Parcel source) {
            return new RegionalEthnicity(source);
        }

        @Override
        public RegionalEthnicity[] newArray(int size) {
            return new RegionalEthnicity[size];
        }
    };
}
