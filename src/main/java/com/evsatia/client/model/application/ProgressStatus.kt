package com.evsatia.client.model.application

import com.google.gson.annotations.SerializedName

/*
    NOS: Not Started
    INP: In Progress
    COM: Complete
 */
enum class ProgressStatus(val value: String){

    /**
     * Gson matches these codes, so value should stay equal to each SerializedName.
     */
    @SerializedName("NOS")
    NOT_STARTED("NOS"),

    @SerializedName("INP")
    IN_PROGRESS("INP"),

    @SerializedName("COM")
    COMPLETE("COM")
}
