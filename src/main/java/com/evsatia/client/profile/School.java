/*
 * A school model that Gson fills from JSON and that can also be written to and read from a Parcel.
 * The logo URL is rewritten on request by moving the path under a fixed bucket name. Parcel
 * writing and reading must keep the same field order: id, name, slug, logoURL.
 */
package com.evsatia.client.profile;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.model.Searchable;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

public class School implements Serializable, Searchable {
    private static final String USER_BUCKET = "evsatia_public";

    public int id;
    public String name;
    @SerializedName("welcomeLogo")
    public String logoURL;

    @SerializedName("slug")
    public String slug;

    public School(){
        super();
    }

    public School(int id, String name){
        this.id = id;
        this.name = name;
    }

    public School(int id, String name, String slug){
        this.id = id;
        this.name = name;
        this.slug = slug;
    }


    private Uri swapS3Bucket(String s3URL){
        URL url;
        try {
            url = new URL(s3URL);
            // The host is cut by character position alone, so this only works for hosts of the
            // expected shape.
            Uri u = Uri.parse(url.getProtocol() +
                    "://" +
                    url.getHost().substring(17) +
                    "/" + USER_BUCKET + url.getPath() + "?" + url.getQuery());
            return u;

        } catch (MalformedURLException e) {

        }
        return null;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Returns null for a null or empty logo string. Otherwise the result comes from swapS3Bucket,
     * which can also be null.
     */
    public Uri getLogoUrl() {
        if(logoURL != null && !logoURL.isEmpty()){
            return swapS3Bucket(logoURL);
        }

        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "School{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logoURL='" + logoURL + '\'' +
                ", slug='" + slug + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here must match the reads in the Parcel constructor below, because a Parcel is
        // read back by position.
        parcel.writeValue(id);
        parcel.writeValue(name);
        parcel.writeValue(slug);
        parcel.writeValue(logoURL);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. The id is unboxed from an
     * Integer.
     */
    protected School(Parcel in) {
        this.id = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.name = ((String) in.readValue(String.class.getClassLoader()));
        this.slug = ((String) in.readValue(String.class.getClassLoader()));
        this.logoURL = ((String) in.readValue(String.class.getClassLoader()));
    }

    public static final Parcelable.Creator<School> CREATOR = new Parcelable.Creator<School>() {
        @Override
        public School createFromParcel(Parcel source) {
            return new School(source);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };
}
