/*
 * Represents one job search filter as a type, a request parameter key and a value, built through
 * the static factories, and turns a list of filters into request parameters. toParams groups the
 * values by key, keeping their order within each key, then reduces the groups with
 * FilterMapCollector, so filters that share a key become one comma-joined entry. Instances are
 * Serializable, which lets the list fragments pass filter lists through Intent extras.
 */
package com.evsatia.client.presentation.jobs.filters;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobFilter implements Serializable {

  public enum FilterType {
    CITIES, CAREERS, JOB_LEVEL, FLAG, KEYWORD
  }

  public String key;

  public Object value;

  public FilterType type;

  private JobFilter(FilterType type, String key, Object value) {
    this.type = type;
    this.key = key;
    this.value = value;
  }

  /**
   * Determines whether the specified object is equal to the current object.
   */
  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final JobFilter that = (JobFilter) o;
    if (type != that.type) return false;
    if (!key.equals(that.key)) return false;
    return value.equals(that.value);
  }

  /**
   * Uses the same three fields as equals, so equal filters hash alike.
   */
  @Override public int hashCode() {
    int result = type.hashCode();
    result = 31 * result + key.hashCode();
    result = 31 * result + value.hashCode();
    return result;
  }

  public static JobFilter careers(String key) {
    return new JobFilter(FilterType.CAREERS, "careers", key);
  }

  public static JobFilter city(int cityId) {
    return new JobFilter(FilterType.CITIES, "cities", cityId);
  }

  /**
   * Unlike the other factories, the key is the given name and the value is true, so
   * flag("saved_jobs") becomes saved_jobs=true.
   */
  public static JobFilter flag(String key) {
    return new JobFilter(FilterType.FLAG, key, true);
  }

  public static JobFilter jobLevel(String key) {
    return new JobFilter(FilterType.JOB_LEVEL, "job_levels", key);
  }

  public static JobFilter keyword(String key) {
    return new JobFilter(FilterType.KEYWORD, "keyword", key);
  }

  public static HashMap<String, String> toParams(List<JobFilter> filters) {
    Map<String, List<Object>> aggregated = new HashMap<>();
    for (JobFilter filter : filters) {
      List<Object> items = aggregated.get(filter.key);
      if (items == null) {
        items = new ArrayList<>();
        aggregated.put(filter.key, items);
      }

      items.add(filter.value);
    }

    // Example: city(3), city(7) and flag("top_matches") give {cities="3,7", top_matches="true"};
    // an empty list gives an empty map.
    return (HashMap<String, String>) Stream.of(aggregated).reduce(new HashMap<String, String>(), FilterMapCollector.INSTANCE);
  }

  public static int indexOf(String value) {
    return -1;
  }
}
