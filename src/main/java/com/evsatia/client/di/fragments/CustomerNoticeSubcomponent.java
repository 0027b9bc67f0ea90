package com.evsatia.client.di.fragments;

import com.evsatia.client.presentation.CustomerNoticeFragment;
import dagger.android.AndroidInjector;

/**
 * Injects CustomerNoticeFragment; Builder creates this injector for each fragment instance.
 */
public interface CustomerNoticeSubcomponent extends AndroidInjector<CustomerNoticeFragment> {
    public interface Builder extends AndroidInjector.Factory<CustomerNoticeFragment> {
    }
}
