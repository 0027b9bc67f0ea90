/*
 * A Parcelable holding a single string, used as the child item type of ResultGroup.
 */
package com.evsatia.client.presentation.results;

import android.os.Parcel;
import android.os.Parcelable;

public class TextParcel implements Parcelable {

    public String text;

    /**
     * Android reads this static CREATOR by name to rebuild instances. It reads the string back in
     * the same order writeToParcel wrote it.
     */
    public static final Parcelable.Creator<TextParcel> CREATOR = new Parcelable.Creator<TextParcel>() {
        @Override public TextParcel createFromParcel(Parcel in) {
            return new TextParcel(in);
        }

        @Override public TextParcel[] newArray(int size) {
            return new TextParcel[size];
        }
    };

    public TextParcel(String text) {
        this.text = text;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them.
     */
    protected TextParcel(Parcel in) {
        this.text = in.readString();
    }
}
