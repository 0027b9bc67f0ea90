/*
 * A Serializable Gson model of one assessment order. Snake-case keys map onto private fields, and
 * getters are the only way to read them. The creation date is parsed by Gson as a Date and
 * formatted for display on demand.
 */
package com.evsatia.client.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

public class AssessmentOrder implements Serializable {
    @SerializedName("callback_url")
    private String callbackUrl;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("create_date")
    private Date createDate;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("position_name")
    private String positionName;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Formats the creation date as a short date in the default locale, so the same date can print
     * differently on devices with different locale settings.
     */
    public String getDateString(){
        if(createDate != null) {
            return DateFormat.getDateInstance(DateFormat.SHORT).format(createDate);
        }
        return "FIXYFIXY";
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getPositionName() {
        return positionName;
    }

    @Override
    public String toString() {
        return "AssessmentOrder{" +
                "orderId=" + orderId +
                ", positionName='" + positionName + '\'' +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", createDate='" + createDate + '\'' +
                ", companyName='" + companyName + '\'' +
                '}';
    }
}
