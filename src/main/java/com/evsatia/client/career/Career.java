/*
 * Holds one career as read from the server: match data, an optional category, and the slug and
 * icon path used to build image URIs. Both URI getters read the stored "countryApiKey" to choose a
 * server. Equality and hashing depend only on id, so two instances with the same id but different
 * scores or names count as one in sets and maps.
 */
package com.evsatia.client.career;

import android.net.Uri;

import com.evsatia.client.app.AppConfig;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.RxUtils;

import java.io.Serializable;

public class Career implements Serializable {

    public int id;
    public int careermatchId;
    public Category category;
    public String slug;
    public String name;
    public String description;
    public double score;
    public boolean isMatch;
    /**
     * Boxed so that it can be null as well as true or false.
     */
    public Boolean interested;
    public int jobCount;
    public String icon;

    /*
    ################################# GETTERS  #########################################
     */

    public Uri getBannerUrl(KeyValueStore keyValueStore){
        // The Ireland server URL is used only when the stored key equals "irelandApi"; otherwise
        // the default server URL is used. For slug "nurse" the result is
        // "<server>/static/img/career_pages/banners/nurse.jpeg".
        return Uri.parse(String.format("%s/static/img/career_pages/banners/%s.jpeg",
                keyValueStore.getString("countryApiKey").equals("irelandApi")
                        ? AppConfig.get().irelandServerUrl
                        : AppConfig.get().serverUrl
                ,slug));
    }

    public Uri getIconUrl(KeyValueStore keyValueStore){
        // Unlike the banner, the icon path goes through RxUtils.getServerUrl with the store.
        String urlWithServer = RxUtils.getServerUrl(keyValueStore, icon);
        return Uri.parse(urlWithServer);
    }

    public String getCategory() {
        // Returns null when no category was set, so callers must handle null.
        return category != null ? category.name : null;
    }


    /*
    ################################## HELPERS #########################################
     */


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Career career = (Career) o;

        // Only id is compared; every other field is ignored.
        return id == career.id;

    }

    @Override
    public int hashCode() {
        return id;
    }


    /*
    ################################## DEBUG ###########################################
    */

    @Override
    public String toString() {
        return "Career{" + "id=" + id + ", careermatchId=" + careermatchId + ", category=" + category + ", slug='" + slug + '\'' + ", name='" + name + '\'' + ", description='" + description + '\'' + ", score=" + score + ", isMatch=" + isMatch + ", interested=" + interested + ", jobCount=" + jobCount + ", icon='" + icon + '\'' + '}';
    }


    /*
    ################################## INTERNAL CLASS ##################################
     */

    public class Category implements Serializable {
        public String name;
    }
}
