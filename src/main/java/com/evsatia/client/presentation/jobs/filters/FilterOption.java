/*
 * Holds one filter option in public mutable fields: its kind (switch or list), a label, and a
 * start and an end int; the constructor stores its title argument as the label.
 */
package com.evsatia.client.presentation.jobs.filters;

public class FilterOption {

  public enum OptionType {
    SWITCH, LIST
  }

  public FilterOption(OptionType type, String title, int start, int end) {
    this.type = type;
    this.label = title;
    this.start = start;
    this.end = end;
  }

  public OptionType type;

  public String label;

  public int start;

  public int end;
}
