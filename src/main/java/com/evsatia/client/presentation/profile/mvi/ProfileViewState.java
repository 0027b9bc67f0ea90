/*
 * The complete state of the profile screen, split into five sections that each carry a loading
 * flag, data and an error. The factory methods build partial states whose kind names the section
 * they fill: 1 profile, 2 entries, 3 insights, 4 match, 5 summary. loading() leaves kind at 0, and
 * merge takes such a state as the whole new state. For any other kind, merge copies only that
 * section's three fields onto the accumulated state.
 */
package com.evsatia.client.presentation.profile.mvi;

import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.career.Career;
import com.evsatia.client.career.Trait;
import com.evsatia.client.profile.Education;
import com.evsatia.client.profile.WorkPosition;
import com.evsatia.client.util.Result;

import java.util.List;

public class ProfileViewState {
    public boolean profileLoading;
    public UserProfile profile;
    public Throwable profileError;

    public boolean entriesLoading;
    public List<Trait> entries;
    public Throwable entriesError;

    public boolean insightsLoading;
    public List<Career> insights;
    public Throwable insightsError;

    public boolean matchLoading;
    public WorkPosition match;
    public Throwable matchError;

    public boolean summaryLoading;
    public Education summary;
    public Throwable summaryError;

    // Section a partial state updates; 0 replaces the whole state when merged
    public int kind;

    /**
     * Sets the loading flags for the profile, entries, match and summary sections. kind stays 0,
     * so merging this drops all earlier data.
     */
    public static ProfileViewState loading() {
        ProfileViewState result = new ProfileViewState();
        result.profileLoading = true;
        result.entriesLoading = true;
        result.matchLoading = true;
        result.summaryLoading = true;
        return result;
    }

    /**
     * Both value and error come from the Result. The loading flag stays false, which ends that
     * section's loading once merged.
     */
    public static ProfileViewState entriesLoaded(Result<List<Trait>> entries) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 2;
        result.entries = entries.value;
        result.entriesError = entries.error;
        return result;
    }

    /**
     * profile stays null here, so merging a failure also clears any earlier profile.
     */
    public static ProfileViewState profileFailed(Throwable error) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 1;
        result.profileError = error;
        return result;
    }

    public static ProfileViewState matchFailed(Throwable error) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 4;
        result.matchError = error;
        return result;
    }

    public static ProfileViewState profileLoaded(UserProfile profile) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 1;
        result.profile = profile;
        return result;
    }

    public static ProfileViewState insightsLoaded(Result<List<Career>> insights) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 3;
        result.insights = insights.value;
        result.insightsError = insights.error;
        return result;
    }

    /**
     * match is null when the presenter got an empty list.
     */
    public static ProfileViewState matchLoaded(WorkPosition match) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 4;
        result.match = match;
        return result;
    }

    public static ProfileViewState summaryFailed(Throwable error) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 5;
        result.summaryError = error;
        return result;
    }

    public static ProfileViewState summaryLoaded(Education education) {
        ProfileViewState result = new ProfileViewState();
        result.kind = 5;
        result.summary = education;
        return result;
    }

    // Copies the section named by change.kind into from
    public static ProfileViewState merge(ProfileViewState from, ProfileViewState change) {
        // Example: from holds profile P and change has kind 4 with match M. from.match becomes M,
        // matchLoading false and matchError null, while profile stays P.
        switch (change.kind) {
            case 0:
                // Kind 0 discards from and returns change itself.
                return change;
            case 1:
                from.profile = change.profile;
                from.profileLoading = change.profileLoading;
                from.profileError = change.profileError;
                break;
            case 2:
                from.entries = change.entries;
                from.entriesLoading = change.entriesLoading;
                from.entriesError = change.entriesError;
                break;
            case 3:
                from.insights = change.insights;
                from.insightsLoading = change.insightsLoading;
                from.insightsError = change.insightsError;
                break;
            case 4:
                from.match = change.match;
                from.matchLoading = change.matchLoading;
                from.matchError = change.matchError;
                break;
            case 5:
                from.summary = change.summary;
                from.summaryLoading = change.summaryLoading;
                from.summaryError = change.summaryError;
                break;
        }
        // A kind outside 0 to 5 copies no field but is still recorded.
        from.kind = change.kind;
        // from is changed in place, so every call returns the same object it was given.
        return from;
    }
}
