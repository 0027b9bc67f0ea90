/*
 * Gson-mapped page of a paginated list response: a total count, next and previous page URLs, the
 * result items, and filter options keyed by name. Helpers read the page number or the full query
 * of the neighbouring URLs, so a caller can request the next page with the same parameters.
 */
package com.evsatia.client.util;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.evsatia.client.core.model.FilterOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Page<T> {
    @SerializedName("count")
    private int mCount;

    @SerializedName("next")
    private String mNextURL;

    @SerializedName("previous")
    private String mPreviousURL;

    @SerializedName("results")
    private List<T> mResults;

    @SerializedName("filter_options")
    private Map<String, List<FilterOptions.FilterItem>> mFilterOptionsMap;

    public int getCount() {
        return mCount;
    }

    /**
     * Builds a new FilterOptions from the raw map on every call; the map is null when the response
     * has no filter_options.
     */
    public FilterOptions getFilterOptions() {
        return new FilterOptions(mFilterOptionsMap);
    }

    /**
     * Returns 0 when there is no next page or its number cannot be read. For a next URL ending in
     * ?page=3 it returns 3. If the URL has no page parameter, queryParameter gives null and
     * parseInt throws NumberFormatException, which also yields 0.
     */
    public int getNextPage() {
        if (mNextURL == null) {
            return 0;
        }

        try {
            return Integer.parseInt(okhttp3.HttpUrl.parse(mNextURL).queryParameter("page"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Collects every query parameter of the next URL: ?page=2&q=cat gives {page=2, q=cat}. For a
     * name repeated in the URL, only its first value is kept. Returns null, not an empty map, when
     * there is no next page.
     */
    public Map<String, String> getNextPageQueryMap() {
        if (mNextURL == null) {
            return null;
        }

        Uri nextPageUri = Uri.parse(mNextURL);
        Map<String, String> queryMap = new HashMap<>();
        for (String queryName : nextPageUri.getQueryParameterNames()) {
            queryMap.put(queryName, nextPageUri.getQueryParameter(queryName));
        }
        return queryMap;
    }

    public String getNextURL() {
        return mNextURL;
    }

    /**
     * Follows the same rules as getNextPage, but reads the previous URL.
     */
    public int getPreviousPage() {
        if (mPreviousURL == null) {
            return 0;
        }

        try {
            return Integer.parseInt(okhttp3.HttpUrl.parse(mPreviousURL).queryParameter("page"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getPreviousURL() {
        return mPreviousURL;
    }

    public List<T> getResults() {
        return mResults;
    }
}
