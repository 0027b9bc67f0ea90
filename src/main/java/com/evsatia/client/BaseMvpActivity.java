/*
 * Forwards the activity's lifecycle callbacks to a Mosby MVI delegate, so a presenter of type P
 * moves through creation, start, pause, stop, restart and destruction in step with the activity.
 * Each override runs the superclass first and the delegate second. The activity serves as both the
 * delegate's host and its callback, and hands itself out as the view V.
 */
package com.evsatia.client;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.evsatia.client.presentation.EvsatiaActivity;

import com.hannesdorfmann.mosby3.ActivityMviDelegate;
import com.hannesdorfmann.mosby3.MviDelegateCallback;

public abstract class BaseMvpActivity<V extends com.hannesdorfmann.mosby3.mvp.MvpView, P extends MviPresenter<V, ?>> extends EvsatiaActivity implements MviDelegateCallback<V, P> {
    /**
     * Built during field initialization, before onCreate runs, with this activity passed as both
     * host and callback; every lifecycle override below relies on it being non-null.
     */
    protected ActivityMviDelegate<V, P> mvpDelegate = new com.hannesdorfmann.mosby3.ActivityMviDelegateImpl<>(this, this);

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.mvpDelegate.onContentChanged();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mvpDelegate.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mvpDelegate.onPause();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.mvpDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.mvpDelegate.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mvpDelegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle state) {
        super.onSaveInstanceState(state);
        this.mvpDelegate.onSaveInstanceState(state);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mvpDelegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mvpDelegate.onStop();
    }

    @Override
    public V getMvpView() {
        // The cast is unchecked, so a subclass that does not implement V fails only later, where
        // the returned view is used as V.
        return (V) this;
    }

    /**
     * Ignores the restoring flag the delegate reports.
     */
    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        // no-op
    }
}
