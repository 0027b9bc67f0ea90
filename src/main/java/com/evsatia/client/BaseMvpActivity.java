package com.evsatia.client;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvi.f_2;
import com.evsatia.client.presentation.EvsatiaActivity;

import d.e.a.a_2;
import d.e.a.g_2;

/**
 * Every lifecycle callback calls super first and then forwards to the delegate. Keep that order
 * when adding callbacks.
 */
public abstract class BaseMvpActivity<V extends d.e.a.l.b_2, P extends f_2<V, ?>> extends EvsatiaActivity implements g_2<V, P> {
    /**
     * Built during field initialisation, so the delegate exists before onCreate and
     * onContentChanged can reach it.
     */
    protected a_2<V, P> mvpDelegate = new d.e.a.b_2<>(this, this);

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.mvpDelegate.onContentChanged();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mvpDelegate.c(savedInstanceState);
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
        this.mvpDelegate.a(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.mvpDelegate.e0();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mvpDelegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle state) {
        super.onSaveInstanceState(state);
        this.mvpDelegate.b(state);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mvpDelegate.b();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mvpDelegate.a();
    }

    /**
     * Unchecked cast, so a subclass must itself implement V or callers fail with
     * ClassCastException.
     */
    @Override
    public V getMvpView() {
        return (V) this;
    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        // no-op
    }
}
