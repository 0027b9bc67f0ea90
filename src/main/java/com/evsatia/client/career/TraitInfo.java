/*
 * Describes one trait, with several fields read from differently named JSON keys. getImageUrl
 * turns the relative image path into a full URI on the server selected by the stored
 * "countryApiKey".
 */
package com.evsatia.client.career;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.util.KeyValueStore;

import java.io.Serializable;

public class TraitInfo implements Serializable {

    public int id;
    public String slug;
    public String type;
    public String category;
    @SerializedName("verbose_name") public String name;
    @SerializedName("user_facing_description_new") public String description;
    @SerializedName("left_extreme_name") public String leftName;
    @SerializedName("right_extreme_name") public String rightName;
    public String generalDescription;
    public String image;// relative url

    public Uri getImageUrl(KeyValueStore keyValueStore){
        // The two parts are joined with no separator, so image must begin with "/" to give a
        // well-formed path. For example, server "<server>" and image "/img/a.png" give
        // "<server>/img/a.png".
        return Uri.parse(String.format("%s%s",
                keyValueStore.getString("countryApiKey").equals("irelandApi")
                        ? AppConfig.get().irelandServerUrl
                        : AppConfig.get().serverUrl
                ,image));
    }

}
