/*
 * Holds what render reads (loading flag, error, query, result list) and builds the TypedValue2
 * actions, tagged with a Status, that the presenter's reducer unpacks; each action carries one
 * payload: the query, the throwable or the list.
 */
package com.evsatia.client.presentation.exitScreen.search.multiSearch;

import com.evsatia.client.model.Searchable;
import com.evsatia.client.presentation.TypedValue2;

import java.util.List;

public class MultiSearchState<Type> {
    public boolean loading;
    public Throwable error;
    public String query;
    public List<Searchable> results;

    public enum Status {
        LOADING,
        ERROR,
        LOADED,
    }

    public static TypedValue2 loading(String query) {
        return new TypedValue2(Status.LOADING, query);
    }

    public static TypedValue2 error(Throwable error) {
        return new TypedValue2(Status.ERROR, error);
    }

    public static <Item> TypedValue2 loaded(List<Item> results) {
        return new TypedValue2(Status.LOADED, results);
    }
}
