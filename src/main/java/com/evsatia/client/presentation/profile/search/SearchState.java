/*
 * One screen state of a search. The reducer sets at most one of loading, error or items per state.
 * The static factories wrap a Status tag and its payload in a TypedValue2 action for the reducer.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.presentation.TypedValue2;

import java.util.List;

public class SearchState<Type> {
    public boolean loading;
    public Throwable error;
    public String query;
    public List<Type> items;


    public enum Status {
        LOADING,
        ERROR,
        LOADED,
    }

    public static TypedValue2 loadingState(String query) {
        return new TypedValue2(Status.LOADING, query);
    }

    public static TypedValue2 errorState(Throwable error) {
        return new TypedValue2(Status.ERROR, error);
    }

    public static <Type> TypedValue2 loadedState(List<Type> items) {
        return new TypedValue2(Status.LOADED, items);
    }


}
