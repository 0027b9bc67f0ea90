/*
 * Holds the single "self" link string from JSON. A fixed serialVersionUID keeps serialized forms
 * compatible.
 */
package com.evsatia.client.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Links implements Serializable {

    private static final long serialVersionUID = 4806203397584847317L;

        @SerializedName("self")
        public String self;

}
