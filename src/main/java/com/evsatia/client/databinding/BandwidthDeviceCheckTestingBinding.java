/*
 * Declares the base binding for the bandwidth testing screen. Its constructor takes the layout's
 * views but passes only the root and the local field count on to LiveDataBinding; it keeps no view
 * references and leaves setViewModel to the subclass.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckTestingViewModel;

public abstract class BandwidthDeviceCheckTestingBinding extends LiveDataBinding {

    protected BandwidthDeviceCheckTestingBinding(Object bindingComponent, View root, int localFieldCount, TextView uploadSpeedValue, View divider, View downloadSpeedText, View downloadSpeedValue, LinearLayout infoContainer, ProgressBar progress, ConstraintLayout progressContainer, ImageView uploadSpeedText) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(BandwidthDeviceCheckTestingViewModel viewModel);
}
