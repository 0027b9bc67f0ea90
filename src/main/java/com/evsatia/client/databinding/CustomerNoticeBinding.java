/*
 * Declares the base binding for the customer notice screen. It stores the CustomerNoticeViewModel
 * that a subclass sets through setViewModel and returns it from getViewModel. Of the views its
 * constructor receives, it keeps only closeButton; the error layout, progress bar, web view
 * wrapper and toolbar are passed but not stored.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.evsatia.client.presentation.onboarding.customerNotice.CustomerNoticeViewModel;

public abstract class CustomerNoticeBinding extends LiveDataBinding {

    protected CustomerNoticeViewModel viewModel;

    public final Button closeButton;

    protected CustomerNoticeBinding(Object bindingComponent, View root, int localFieldCount, Button closeButton, LinearLayout errorLayout, ProgressBar progressBar, LinearLayout webViewWrapper, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
    }

    public abstract void setViewModel(CustomerNoticeViewModel viewModel);

    public CustomerNoticeViewModel getViewModel() {
        return viewModel;
    }
}
