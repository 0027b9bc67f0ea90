/*
 * A Serializable work position whose start and end dates are kept as private ISO-format strings.
 * The Date getters parse them through DateUtils, and the setters format them back. Null passes
 * through in both directions. The isCurrent flag is stored apart from endDate.
 */
package com.evsatia.client.profile;

import com.evsatia.client.util.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class WorkPosition implements Serializable {
  public int id = -1;
  public Company company;
  public String title;
  public String summary;
  /**
   * Private, so all access goes through the Date accessors, which keep the string in
   * isoDateFormat.
   */
  private String startDate;
  private String endDate;
  public boolean isCurrent;;

  public String getCompanyName(){
    if(company != null){
      return company.name;
    }else{
      return null;
    }
  }

  /**
   * Returns null for both a missing and an unparseable end date.
   */
  public Date getEndDate(){
    if(endDate == null){
      return null;
    }
    try {
      return DateUtils.isoDateFormat.parse(endDate);
    } catch (ParseException e) {
    }
    return null;
  }

  public Date getStartDate() {
    if(startDate == null){
      return null;
    }
    try {
      return DateUtils.isoDateFormat.parse(startDate);
    } catch (ParseException e) {
    }
    return null;
  }

  /**
   * A null date clears the stored string instead of being passed to the formatter.
   */
  public void setEndDate(Date endDate) {
    if(endDate == null){
      this.endDate = null;
      return;
    }
    this.endDate = DateUtils.isoDateFormat.format(endDate);
  }

  public void setStartDate(Date startDate) {
    if(startDate == null){
      this.startDate = null;
      return;
    }
    this.startDate = DateUtils.isoDateFormat.format(startDate);
  }

  @Override
  public String toString() {
    return "Position{" +
        "id=" + id +
        ", company=" + company +
        ", title='" + title + '\'' +
        ", summary='" + summary + '\'' +
        '}';
  }

}
