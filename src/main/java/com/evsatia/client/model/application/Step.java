/*
 * Holds one application step as read from JSON: its id, type, resource URL, display name, Config,
 * StepData, status and dates. The static codes give the three-letter status values and the
 * two-letter step type values that these fields carry.
 */
package com.evsatia.client.model.application;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// A step of an application. These can be either Game steps or Video steps.
public class Step implements Serializable
{

    /**
     * These are the status codes carried in the status field.
     */
    public static String STEP_NOT_STARTED = "NOS";
    public static String STEP_IN_PROGRESS = "INP";
    public static String STEP_COMPLETE = "COM";
    public static final String GAME_STEP_TYPE = "GS";
    public static final String VIDEO_STEP_TYPE = "VS";

    private final static long serialVersionUID = -155303749625595832L;
    @SerializedName("id")
    public Integer id;
    @SerializedName("step_type") // Either GS for game step or VS for video step
    public String stepType;
    /**
     * The resource URL is kept as a plain string, and no check is made on it here.
     */
    @SerializedName("resource_url")
    public String resourceUrl;
    @SerializedName("display_name")
    public String displayName;
    @SerializedName("config")
    public Config config;
    @SerializedName("data")
    public StepData data;
    @SerializedName("status")
    public String status;
    @SerializedName("start_date")
    public String startDate;
    /**
     * Typed Object, unlike startDate, so Gson accepts any JSON type here, including null.
     */
    @SerializedName("complete_date")
    public Object completeDate;

    @Override
    public String toString() {
        return "Step{" +
                "id=" + id +
                ", stepType='" + stepType + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", displayName='" + displayName + '\'' +
                ", config=" + config +
                ", data=" + data +
                ", status='" + status + '\'' +
                ", startDate='" + startDate + '\'' +
                ", completeDate=" + completeDate +
                '}';
    }
}
