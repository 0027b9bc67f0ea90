/*
 * Holds what a jobs screen shows and builds the typed actions that JobsPresenter reduces into it.
 * Each factory method wraps a JobsStateType and its payload in TypedValue2, and reduce reads the
 * payload back through getFirst and getSecond in the same order. The copy constructor lets reduce
 * build each new state from the previous one.
 */
package com.evsatia.client.presentation.jobs.list;

import com.evsatia.client.career.Job;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.presentation.jobs.filters.JobFilter;

import java.util.List;

public class JobsViewState {

    /**
     * Filters of the latest load, kept so a screen can show or resend them.
     */
    public List<JobFilter> filterJobs;
    /**
     * null while a filter load is pending.
     */
    public List<Job> jobs;
    public boolean filterLoading;
    public Throwable filterError;
    public Throwable pageError;
    public boolean pageLoading;
    /**
     * null when no further page exists.
     */
    public String nextUrl;

    public JobsViewState() {
    }

    public JobsViewState(JobsViewState copy) {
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
        return new TypedValue2(JobsStateType.FILTER_LOADING, filters);
    }

    public static TypedValue2 filterErrorState(Throwable error) {
        return new TypedValue2(JobsStateType.FILTER_ERROR, error);
    }

    public static TypedValue2 filterLoadedState(List<Job> jobs, String nextUrl) {
        return new TypedValue2(JobsStateType.FILTER_LOADED, jobs, nextUrl);
    }

    public static TypedValue2 pageErrorState(Throwable error) {
        return new TypedValue2(JobsStateType.PAGE_ERROR, error);
    }

    public static TypedValue2 pageLoadingState() {
        // Carries no payload, and reduce reads nothing from it.
        return new TypedValue2(JobsStateType.PAGE_LOADING);
    }

    public static TypedValue2 pageLoadedState(List<Job> jobs, String nextUrl) {
        return new TypedValue2(JobsStateType.PAGE_LOADED, jobs, nextUrl);
    }

    public static TypedValue2 jobUpdatedState(Job job) {
        return new TypedValue2(JobsStateType.JOB_UPDATED, job);
    }

    /**
     * Each constant has its own case in JobsPresenter.reduce.
     */
    public enum JobsStateType {
        FILTER_LOADING, FILTER_ERROR, FILTER_LOADED, PAGE_LOADING, PAGE_ERROR, PAGE_LOADED, JOB_UPDATED
    }
}
