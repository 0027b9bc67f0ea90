/*
 * View state for the application list, built only through static factories that each set one field
 * and leave the rest at false or null. render reads the fields in a fixed priority, so a state's
 * meaning comes from which single field is set. toString lists every field.
 */
package com.evsatia.client.presentation.applications.list;

import com.evsatia.client.model.application.Application2;

public class ApplicationListViewState {

    /**
     * True only in states from loadingState.
     */
    public boolean loading;

    /**
     * Set by applicationState from the summary request, and drives the main list.
     */
    public Application2 application;

    /**
     * Set by commonAppState from the game results, and drives the incomplete steps banner.
     */
    public Application2 commonApp;

    /**
     * Set by errorState, either from a failed result or from an error caught by the presenter's
     * onErrorReturn.
     */
    public Throwable error;

    public boolean showExitScreen;

    /**
     * Set by clickCallbackState. render does not read this field.
     */
    public boolean clickedOnCallBackUrl;


    public static ApplicationListViewState loadingState() {
        ApplicationListViewState state = new ApplicationListViewState();
        state.loading = true;
        return state;
    }

    public static ApplicationListViewState commonAppState(Application2 commonApp) {
        ApplicationListViewState state = new ApplicationListViewState();
        state.commonApp = commonApp;
        return state;
    }

    @Override
    public String toString() {
        return "ApplicationListViewState{" +
                "loading=" + loading +
                ", application=" + application +
                ", commonApp=" + commonApp +
                ", error=" + error +
                ", showExitScreen=" + showExitScreen +
                ", clickedOnCallBackUrl=" + clickedOnCallBackUrl +
                '}';
    }

    public static ApplicationListViewState applicationState(Application2 application) {
        ApplicationListViewState state = new ApplicationListViewState();
        state.application = application;
        return state;
    }


    public static ApplicationListViewState exitScreenState(boolean showExitScreen) {
        ApplicationListViewState state = new ApplicationListViewState();
        state.showExitScreen = showExitScreen;
        return state;
    }

    public static ApplicationListViewState errorState(Throwable error) {
        ApplicationListViewState state = new ApplicationListViewState();
        state.error = error;
        return state;
    }

    public static ApplicationListViewState clickCallbackState(boolean clickedOnCallBackUrl) {
        ApplicationListViewState state = new ApplicationListViewState();
        state.clickedOnCallBackUrl = clickedOnCallBackUrl;
        return state;
    }
}
