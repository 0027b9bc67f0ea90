/*
 * Declares the base binding for the bandwidth results layout. It holds the view model that the
 * generated subclass sets through setViewModel, and of the views its constructor receives it keeps
 * only the primary button, exposed as actionButton.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckResultsViewModel;

public abstract class BandwidthDeviceCheckResultsBinding2 extends LiveDataBinding {

    /**
     * Assigned by the subclass's setViewModel; read back by getViewModel and by the subclass's
     * click handler.
     */
    protected BandwidthDeviceCheckResultsViewModel viewModel;

    public final Button actionButton;

    protected BandwidthDeviceCheckResultsBinding2(Object bindingComponent, View root, int localFieldCount, TextView mediaError, Button primaryButton, ImageView previousButton, View secondaryButton, View tertiaryButton, View contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = primaryButton;
    }

    public abstract void setViewModel(BandwidthDeviceCheckResultsViewModel viewModel);

    public BandwidthDeviceCheckResultsViewModel getViewModel() {
        return viewModel;
    }
}
