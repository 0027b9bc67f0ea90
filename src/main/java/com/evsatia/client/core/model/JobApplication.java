/*
 * Holds one job application's position, company, id and creation date, and formats that date in
 * the locale's short style.
 */
package com.evsatia.client.core.model;

import java.text.DateFormat;
import java.util.Date;

/**
 * Represents the properties of a single job application
 */
public class JobApplication {

    public String position;
    public String company;
    public long id;

    public Date createDate;

    public String getDateString() {
        return (createDate != null) ? DateFormat.getDateInstance(DateFormat.SHORT).format(createDate) : "FIXYFIXY";
    }
}
