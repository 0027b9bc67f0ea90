/*
 * Abstract base for a bandwidth results layout binding: subclasses fill the protected viewModel
 * through setViewModel, and getViewModel returns it, possibly null.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel;

public abstract class BandwidthResultsBinding extends LiveDataBinding {
    // fields

    protected BandwidthDeviceCheckResultsViewModel viewModel;

    @NonNull
    public final Button actionButton;

    // methods

    public abstract void setViewModel(@Nullable BandwidthDeviceCheckResultsViewModel BandwidthDeviceCheckResultsViewModel);


    protected BandwidthResultsBinding(Object bindingComponent, View root, int localFieldCount,
                                      TextView bodyText, ImageView iconImage, Button actionButton, TextView footer, View title, View body, View action) {
        // Only actionButton is kept from the views passed in; the text, image and plain view
        // arguments are not stored.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

    public BandwidthDeviceCheckResultsViewModel getViewModel() {
        return viewModel;
    }
}
