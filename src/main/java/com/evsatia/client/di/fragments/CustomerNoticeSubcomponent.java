/*
 * Declares a Dagger subcomponent whose AndroidInjector injects the members of a
 * CustomerNoticeFragment, built through the standard AndroidInjector builder.
 */
package com.evsatia.client.di.fragments;

import com.evsatia.client.presentation.CustomerNoticeFragment;
import dagger.android.AndroidInjector;
import dagger.Subcomponent;

@Subcomponent
public interface CustomerNoticeSubcomponent extends AndroidInjector<CustomerNoticeFragment> {
    @Subcomponent.Builder public abstract static class Builder extends AndroidInjector.Builder<CustomerNoticeFragment> {
    }
}
