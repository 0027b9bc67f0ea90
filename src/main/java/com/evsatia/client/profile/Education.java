/*
 * A Serializable education entry whose start and end dates are stored as ISO-format strings.
 * Getters parse these through DateUtils into Dates or year strings, and setters format Dates back
 * into strings. getTimeFrame combines the two years into a display range.
 */
package com.evsatia.client.profile;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.util.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class Education implements Serializable {
    /**
     * Gson uses the implicit no-arg constructor, so id stays -1 whenever the JSON omits it.
     */
    public int id = -1;
    @SerializedName("profile")
    public int profileId;
    public double gpa;
    public Degree degree;
    public School school;
    @SerializedName("end_date")
    public String endDate;
    public String fieldOfStudy;
    @SerializedName("start_date")
    public String startDate;


    /*
     * Convenience methods
     */

    public Date getEndDate() {
        // A parse failure is swallowed, so a null date can mean the value was either absent or
        // malformed.
        try {
            if(endDate != null) {
                return DateUtils.isoDateFormat.parse(endDate);
            }
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * Returns an empty string, never null, when the end date is absent or unparseable.
     */
    public String getEndYear(){
        try {
            if(endDate != null) {
                return DateUtils.formatYear(DateUtils.isoDateFormat.parse(endDate));
            }
        } catch (ParseException e) {
        }
        return "";
    }

    public String getSchoolName(){
        if(school != null){
            return school.name;
        }else{
            return null;
        }
    }

    public Date getStartDate() {
        try {
            if(startDate != null) {
                return DateUtils.isoDateFormat.parse(startDate);
            }
        } catch (ParseException e) {
        }
        return null;
    }

    public String getStartYear() {
        try {
            if(startDate != null){
                return DateUtils.formatYear(DateUtils.isoDateFormat.parse(startDate));
            }
        } catch (ParseException e) {
        }
        return "";
    }

    /**
     * Worked cases: start 2010 and end 2014 give "2010 - 2014"; start 2010 with no end gives "2010
     * - Current"; no start and end 2014 gives "2014"; neither gives "Current".
     */
    public String getTimeFrame() {

        // Each year getter runs twice here, so the date is parsed twice.
        String startYear = "" + (getStartYear() != null ? getStartYear() : "");
        String endYear = "" + (getEndYear() != null ? getEndYear() : "");

        if("".equals(endYear)){
            endYear = "Current";
        }

        // The range is shown only when a start year exists. Otherwise the end year or "Current"
        // stands alone.
        return (!"".equals(startYear)) ? startYear + " - " + endYear : endYear;

    }

    public String getDegreeName(){
        if(degree == null){
            return "";
        }else{
            return degree.name;
        }
    }

    /**
     * Stores the string as given without formatting, so it must already be in the format
     * isoDateFormat parses, or the getters return null and "".
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    /**
     * The Date setters format through isoDateFormat, which keeps the stored strings parseable by
     * the getters.
     */
    public void setStartDate(Date startDate) {
        this.startDate = DateUtils.isoDateFormat.format(startDate);
    }

    public void setEndYear(Date endDate){
        this.endDate = DateUtils.isoDateFormat.format(endDate);
    }

    public void setStartYear(Date startYear){
        this.startDate = DateUtils.isoDateFormat.format(startYear);
    }
}
