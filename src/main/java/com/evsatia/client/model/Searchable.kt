package com.evsatia.client.model

import android.os.Parcelable
import java.io.Serializable

/**
 * An item with an id and a name that can be parcelled and serialized.
 */
interface Searchable: Parcelable, Serializable {
    /**
     * Both Parcelable and Serializable apply, so implementations need a CREATOR and serializable
     * fields.
     */
    val id: Int
    val name: String
}
