/*
 * Base data binding for the onboarding continue card: it keeps the accept button and the bindable
 * view model, returned by getViewModel, and leaves setViewModel to the subclass.
 */
package com.evsatia.client.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.evsatia.client.presentation.onboarding.privacyPolicy.PrivacyPolicyViewModel;

abstract public class PrivacyPolicyBindingBase extends LiveDataBinding {

    @Bindable
    protected PrivacyPolicyViewModel viewModel;
    @NonNull
    public final Button acceptButton;

    protected PrivacyPolicyBindingBase(Object $localFieldCount, View $root, int localFieldCount, @NonNull Button acceptButton) {
        super($localFieldCount, $root, localFieldCount);
        this.acceptButton = acceptButton;
    }

    public abstract void setViewModel(
            PrivacyPolicyViewModel viewModel);

    public PrivacyPolicyViewModel getViewModel() {
        return viewModel;
    }
}
