/*
 * Declares the base binding for the welcome video screen. It stores the WelcomeViewModel that a
 * subclass sets through setViewModel, and keeps four of the eleven views its constructor receives:
 * the retry button, the progress bar, the status text (passed in as errorMessage) and the message
 * text. The remaining views, including the player view and the aspect ratio layout, appear only in
 * the parameter list.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evsatia.client.viewModel.welcomeVideo.WelcomeViewModel;

public abstract class WelcomeVideoBinding extends LiveDataBinding {

    protected WelcomeViewModel viewModel;

    public final Button retryButton;
    public final ProgressBar progressBar;

    public final TextView statusText;
    public final TextView messageText;

    protected WelcomeVideoBinding(Object bindingComponent, View root, int localFieldCount, Button retryButton, ProgressBar progressBar, ImageView scrollView, ConstraintLayout removeBorders, ScrollView progressLayout, PlayerView playerView, ImageView fullScreenButton, TextView errorMessage, TextView messageText, TextView textView, AspectRatioFrameLayout aspectRatioLayout) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.progressBar = progressBar;
        this.statusText = errorMessage;
        this.messageText = messageText;
    }

    public abstract void setViewModel(WelcomeViewModel viewModel);

    public WelcomeViewModel getViewModel() {
        return viewModel;
    }
}
