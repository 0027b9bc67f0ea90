/*
 * Represents one job: title, city, company, apply link, linked careers and a free-form string map
 * of extra data. byline joins company and location. getDetails turns each map entry into a
 * title/body Detail. Equality and hashing use only id, and only objects of class Job itself can be
 * equal to a Job.
 */
package com.evsatia.client.career;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.profile.City;
import com.evsatia.client.profile.Company;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Job implements Serializable {

    private static final String TAG = "Job";

    public int id;
    public String title;
    public City city;
    public Company company;
    public String applyUrl;
    public Boolean interested;
    public List<Career> careers;
    public Map<String, String> extraData;

    /**
     * Read from the JSON key "favorited_at" into a boolean.
     */
    @SerializedName("favorited_at")
    public boolean favorited;


    /*
    ########################## HELPERS ##############################################
     */

    public String byline() {
        // Falls back to an empty string when the city or its verbose name is missing, and the
        // company name does the same below. A company "X" with no city gives "X - ", and with both
        // missing the result is " - ".
        String location = (city != null && city.getVerboseName() != null) ? city.getVerboseName() : "";
        String companyName = (company != null && company.name != null) ? company.name : "";
        return companyName + " - " + location;
    }

    public List<Detail> getDetails(){
        // Returns an empty list, never null, when extraData is null. Entries keep the map's own
        // iteration order.
        List<Detail> details = new ArrayList<>();
        if(extraData != null) {
            for (Map.Entry<String, String> entry : extraData.entrySet()) {
                Detail detail = new Detail();
                detail.title = entry.getKey();
                detail.body = entry.getValue();
                details.add(detail);
            }
        }
        return details;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // An exact class check rather than instanceof, so a subclass instance is never equal to a
        // Job.
        if (o == null || Job.class != o.getClass()) return false;

        Job job = (Job) o;

        return id == job.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /*
    ############################# DEBUG ############################################
     */

    @Override
    public String toString() {
        return "Job{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", city=" + city +
                ", company=" + company +
                ", applyUrl='" + applyUrl + '\'' +
                ", interested=" + interested +
                ", careers=" + careers +
                ", extraData=" + extraData +
                ", favorited=" + favorited +
                '}';
    }


    /*
   ################################ INNER CLASS #####################################
    */

    public static class Detail implements Serializable{
        public String title;
        public String body;
    }

}
