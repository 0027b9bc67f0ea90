/*
 * Abstract base for a bandwidth check result layout binding: it holds the
 * BandwidthDeviceCheckResultsViewModel that subclasses set through setViewModel, and it exposes
 * two of the layout's buttons.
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

public abstract class BandwidthDeviceCheckBinding extends LiveDataBinding {
    // fields

    protected BandwidthDeviceCheckResultsViewModel viewModel;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    // methods

    public abstract void setViewModel(@Nullable BandwidthDeviceCheckResultsViewModel BandwidthDeviceCheckResultsViewModel);


    protected BandwidthDeviceCheckBinding(Object bindingComponent, View root, int localFieldCount,
                                          TextView bodyText, ImageView iconImage, Button cta, Button ctb, TextView footer, View title, View body, View action) {
        // Of the ten views passed in, only cta and ctb are stored, as firstButton and
        // secondButton; the rest are not kept.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = cta;
        this.secondButton = ctb;
    }

    public BandwidthDeviceCheckResultsViewModel getViewModel() {
        return viewModel;
    }
}
