package com.evsatia.client.presentation.exitScreen;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * View contract for the exit screen's MVI presenter.
 */
public interface ExitScreenView extends MvpView {

    /**
     * Trigger for loading the exit screen options, i.e. the available demographic value lists.
     *
     * @return observable for the load trigger emission
     */
    Observable<Object> emitLoadTrigger();

    /**
     * Data to submit in onClick when submit button is pressed
     */
    Observable<HashMap<String, Object>> observeSubmit();

    /**
     * Bind view to latest state emitted by presenter
     */
    void renderState(ExitScreenViewState state);
}
