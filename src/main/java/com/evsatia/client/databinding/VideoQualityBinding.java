/*
 * Declares the base binding for the video quality check screen. The constructor receives eleven
 * views but stores only the two buttons and the title view, which the generated subclass updates
 * in executeBindings. The view model is held in a protected field that the subclass sets through
 * setViewModel and that getViewModel returns.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsatia.client.presentation.video.cameraHelperClasses.AutoFitTextureView;
import com.evsatia.client.ui.SquareImageView;
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel;

public abstract class VideoQualityBinding extends LiveDataBinding {
    /**
     * Assigned in the subclass's setViewModel, which also marks the binding dirty; executeBindings
     * reads it from here on each pass.
     */
    protected VideoQualityViewModel viewModel;

    public final Button primaryButton;
    public final Button secondaryButton;

    public final TextView titleView;

    protected VideoQualityBinding(Object bindingComponent, View root, int localFieldCount, View backgroundCircle, View backgroundRectangle, View centerLine, View circle, LinearLayout contentLayout, SquareImageView frameTracker, Button primaryButton, Button secondaryButton, AutoFitTextureView textureView, TextView titleView, View verticalLine) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
    }

    public abstract void setViewModel(VideoQualityViewModel viewModel);

    public VideoQualityViewModel getViewModel() {
        return viewModel;
    }
}
