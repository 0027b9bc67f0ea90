/*
 * Holds the choice lists that Gson parses for profile edit fields: experience, salary, travel,
 * gender, ethnicity, degrees and sub-degrees. The list-of-lists fields store pairs, and
 * getDisplayFields pulls out the second element of each pair for display.
 */
package com.evsatia.client.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditFieldChoices implements Serializable {
  private static final String TAG = "EditFields";

  @SerializedName("years_of_experience_choices")
  public List<List<String>> experienceChoices;

  @SerializedName("current_salary_level_choices")
  public List<List<String>> salaryChoices;

  @SerializedName("ethnicities")
  public List<Object> ethnicityChoices;

  @SerializedName("desired_travel_choices")
  public List<List<String>> travelChoices;

  public List<List<String>> genderChoices;

  @SerializedName("DEGREE_CHOICES")
  public List<Degree> mDegreeChoice;

  @SerializedName("SUB_DEGREE_CHOICES")
  public Map<String, List<Degree>> mSubDegreeChoice;

  /**
   * Each inner list needs at least two entries, and fields must not be null. For example,
   * [["a","Alpha"],["b","Beta"]] becomes ["Alpha","Beta"], and an empty input gives an empty list.
   */
  public static List<String> getDisplayFields(List<List<String>> fields) {
    List<String> displayFields = new ArrayList<>();

    for(List<String> fieldList: fields){
      displayFields.add(fieldList.get(1));
    }

    return displayFields;
  }
}
