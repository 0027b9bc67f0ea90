/*
 * Models the search filters a user can set and turns them into a map of query parameters. Each
 * FilterOption is a free-text field, an on/off toggle or a multi-select list, marked by its type.
 * The map constructor builds only list options, and prependOption adds other kinds in front.
 * getQueryMap walks the options in order, copying a base query and then adding, replacing or
 * removing one key per option.
 */
package com.evsatia.client.core.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * POJO that represents a filter that a user can select
 */

public class FilterOptions {

    private static final String TAG = "FilterOptions";

    public static class FilterItem {
        public String value;
        public String serialized;
        public int count;
    }

    public static class FilterOption {
        public String name;
        public List<FilterItem> items;
        /**
         * Only the list constructor creates this set, so toggle and text options leave it null.
         */
        public Set<FilterItem> selectedItems;
        public boolean selected;

        /**
         * Holds TEXT, TOGGLE or LIST; a list option has zero here until the FilterOptions
         * constructor sets LIST.
         */
        public int type;

        public int placeholder;
        public String text;

        public FilterOption(String name, List<FilterItem> items) {
            this.name = name;
            this.items = items;
            selectedItems = new HashSet<>();
        }

        public FilterOption(String name, boolean selected) {
            this.type = TOGGLE;
            this.name = name;
            this.selected = selected;
        }

        public FilterOption(String name, int placeholder) {
            this.type = TEXT;
            this.name = name;
            this.placeholder = placeholder;
        }

        public String getDisplayName() {
            return name.replaceAll("_", " ");
        }

        /**
         * FilterItem does not override equals or hashCode, so membership is by object identity and
         * only the same instance toggles off.
         */
        public void toggleItem(FilterItem item) {
            if(selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
        }
    }

    public static final int TEXT = 1;
    public static final int TOGGLE = 2;
    public static final int LIST = 3;

    public List<FilterOption> options = new ArrayList<>();

    public FilterOptions(Map<String, List<FilterItem>> optionMap) {
        for(Map.Entry<String, List<FilterItem>> entry : optionMap.entrySet()) {
            FilterOption option = new FilterOption(entry.getKey(), entry.getValue());
            option.type = LIST;
            options.add(option);
        }
    }

    public Map<String, String> getQueryMap() {
       return getQueryMap(null);
    }

    public void prependOption(FilterOption option) {
        options.add(0, option);
    }

    public Map<String, String> getQueryMap(Map<String, String> originalQuery) {
        if(originalQuery == null) originalQuery = new HashMap<>();
        // Works on a copy, so the caller's map is left unchanged; a null base counts as empty.
        Map<String, String> queryMap = new HashMap<>(originalQuery);

        for(FilterOption option : options) {
            switch (option.type) {
                case TEXT:
                    if(TextUtils.isEmpty(option.text)) {
                        queryMap.remove(option.name);
                    } else {
                        queryMap.put(option.name, option.text);
                    }
                    break;
                case TOGGLE:
                    if(!option.selected) {
                        queryMap.remove(option.name);
                    } else {
                        queryMap.put(option.name, "1");
                    }
                    break;
                case LIST:
                    // An empty selection keeps any base value for this key instead of removing it.
                    if(option.selectedItems.isEmpty()) continue;
                    String originalVal = originalQuery.get(option.name);
                    StringBuilder valBuilder = new StringBuilder();
                    // Base values stay ahead of the selections, and a selection equal to the whole
                    // base string is skipped. For example, base "a" with selections a and b gives
                    // "a,b".
                    if(!TextUtils.isEmpty(originalVal)) {
                        valBuilder.append(originalVal).append(',');
                    }
                    for(FilterItem item : option.selectedItems) {
                        if(!TextUtils.equals(item.value, originalVal)) {
                            valBuilder.append(item.value).append(',');
                        }
                    }

                    // Drops the trailing comma left by the last append.
                    valBuilder.setLength(valBuilder.length()-1);

                    queryMap.put(option.name, valBuilder.toString());
                    break;
            }
        }
        return queryMap;
    }
}
