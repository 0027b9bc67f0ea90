/*
 * Serializable game record that Gson fills from API responses. @SerializedName ties JSON keys to
 * fields, and "complete" is also read from a "played" key. submitted, datePlayed and dateSubmitted
 * carry no annotation and start as false and null. The static strings are API paths, and
 * getIconUrl joins the icon path to a server base URL taken from AppConfig.
 */
package com.evsatia.client.game;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.app.AppConfig;

import java.io.Serializable;
import java.util.Date;

public class Game implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("language")
    public String language;

    @SerializedName("localized_name")
    public String localizedName;

    @SerializedName("slug")
    public String slug;

    @SerializedName("locked")
    public boolean locked = false;

    @SerializedName("is_required")
    public boolean required = false;

    @SerializedName(value = "complete", alternate = "played")
    public boolean complete = false;

    public boolean submitted = false;

    public Date datePlayed = null;

    public Date dateSubmitted = null;

    @SerializedName("icon_url")
    public String icon;

    @SerializedName("game_url")
    public String gameUrl;

    @SerializedName("game_api_url")
    public String gameApiUrl;

    @SerializedName("seconds")
    public int seconds;

    @SerializedName("adhd")
    public Boolean adhd;

    @SerializedName("colorblind")
    public Boolean colorblind;

    @SerializedName("dyslexia")
    public Object dyslexia;

    public Game(String name, String slug) {
        this.name = name;
        this.slug = slug;
    }

    public static String GAME_SUBMISSION_URL =
            "api/game/submission/";

    public static String GAME_LIST_URL_DEFAULT =
            "api2/games/list/";

    /**
     * GameManager treats any list URL other than GAME_LIST_URL_DEFAULT, this one included, as a
     * candidate-list response.
     */
    public static String GAME_LIST_URL_MA =
            "api3/games/games/?gamesetId=gsid_01_AEQkAAAA";

    /**
     * "irelandApi" picks the Ireland server URL and any other value picks the default one.
     * apiInUse must be non-null, because a switch on a null String throws NullPointerException.
     */
    public Uri getIconUrl(String apiInUse) {
        String baseUrl = "";
        switch (apiInUse) {
            case "irelandApi":
                baseUrl = AppConfig.get().irelandServerUrl;
                break;
            default:
                baseUrl = AppConfig.get().serverUrl;
        }
        // The two parts are joined with no separator, so the slash must come from the base URL or
        // the icon path; a null icon is formatted as "null".
        return Uri.parse(String.format("%s%s",
                baseUrl, this.icon));
    }

    /**
     * Leaves every field at its default, giving Gson a no-argument constructor to use.
     */
    public Game() {

    }

    @Override
    public String toString() {
        return "Game{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", slug='" + slug + '\'' +
                ", locked=" + locked +
                ", required=" + required +
                ", complete=" + complete +
                ", submitted=" + submitted +
                ", datePlayed=" + datePlayed +
                ", dateSubmitted=" + dateSubmitted +
                ", icon='" + icon + '\'' +
                ", gameUrl='" + gameUrl + '\'' +
                ", gameApiUrl='" + gameApiUrl + '\'' +
                ", seconds=" + seconds +
                ", adhd=" + adhd +
                ", colorblind=" + colorblind +
                ", dyslexia=" + dyslexia +
                ", language='" + language + '\'' +
                '}';
    }

}
