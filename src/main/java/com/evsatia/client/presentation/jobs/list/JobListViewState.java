/*
 * Holds what the job list screen shows and builds the typed actions that JobListPresenter reduces
 * into it. Each factory method wraps a JobListStateType and its payload in TypedValue2, and reduce
 * reads the payload back through getFirst and getSecond in the same order. The copy constructor
 * lets reduce build each new state from the previous one.
 */
package com.evsatia.client.presentation.jobs.list;

import com.evsatia.client.core.model.match.Match;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import java.util.List;

public class JobListViewState {

    /**
     * Filters of the latest load, which the fragment sends back to the filter screen.
     */
    public List<JobFilter> filterJobs;
    /**
     * null while a filter load is pending; render hands it to the adapter as it is.
     */
    public List<Match> jobs;
    public boolean filterLoading;
    public Throwable filterError;
    public Throwable pageError;
    public boolean pageLoading;
    /**
     * null when no further page exists, which stops paging in the view.
     */
    public String nextUrl;

    public JobListViewState() {
    }

    public JobListViewState(JobListViewState copy) {
        filterJobs = copy.filterJobs;
        // Copies the reference only, so the copy and the original share one jobs list.
        jobs = copy.jobs;
        filterLoading = copy.filterLoading;
        filterError = copy.filterError;
        pageError = copy.pageError;
        pageLoading = copy.pageLoading;
        nextUrl = copy.nextUrl;
    }

    public static TypedValue2 filterLoadingState(List<JobFilter> filters) {
        return new TypedValue2(JobListStateType.FILTER_LOADING, filters);
    }

    public static TypedValue2 filterErrorState(Throwable error) {
        return new TypedValue2(JobListStateType.FILTER_ERROR, error);
    }

    public static TypedValue2 filterLoadedState(List<Match> jobs, String nextUrl) {
        return new TypedValue2(JobListStateType.FILTER_LOADED, jobs, nextUrl);
    }

    public static TypedValue2 pageErrorState(Throwable error) {
        return new TypedValue2(JobListStateType.PAGE_ERROR, error);
    }

    public static TypedValue2 pageLoadingState() {
        // Carries no payload, and reduce reads nothing from it.
        return new TypedValue2(JobListStateType.PAGE_LOADING);
    }

    public static TypedValue2 pageLoadedState(List<Match> jobs, String nextUrl) {
        return new TypedValue2(JobListStateType.PAGE_LOADED, jobs, nextUrl);
    }

    public static TypedValue2 jobUpdatedState(Match job) {
        return new TypedValue2(JobListStateType.JOB_UPDATED, job);
    }

    /**
     * Each constant has its own case in JobListPresenter.reduce.
     */
    public enum JobListStateType {
        FILTER_LOADING, FILTER_ERROR, FILTER_LOADED, PAGE_LOADING, PAGE_ERROR, PAGE_LOADED, JOB_UPDATED
    }
}
