/*
 * A Serializable profile model of a company, holding its size, type, locations, careers, job
 * board, logo and job count. Its toString shows only the id, name, description, interest flag and
 * locations.
 */
package com.evsatia.client.profile;

import com.evsatia.client.career.Career;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable {
    public String companySize;
    public String companyType;
    public String description;
    public String employeeCountRange;
    public int id;
    public String name;
    public Boolean interested;
    public List<String> locations;

    public CompanyJobBoard jobBoard;
    public List<Career> careers;



    public String logoUrl;
    public String slug;
    public int jobCount;

    @Override
    public String toString() {
        return "Company{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", interested=" + interested +
                ", locations=" + locations +
                '}';
    }


    /**
     * Implements Serializable too, so a Company holding a job board can go through Java
     * serialization.
     */
    public static class CompanyJobBoard implements Serializable{
        public int id;
        public int jobCount;
    }
}
