/*
 * Abstract binding for the audio check screen: its constructor hands the component, root and field
 * count to LiveDataBinding and keeps four views as public fields, while the view model sits in a
 * protected field that a subclass fills through setViewModel.
 */
package com.evsatia.client.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evsatia.client.ui.views.VisualizerView;
import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel;

/**
 * Holds the audio check screen's views. The subclass supplies setViewModel.
 */
abstract public class AudioCheckBinding extends LiveDataBinding {

    /**
     * Protected so the subclass's setViewModel can assign it; getViewModel returns null until that
     * happens.
     */
    @Bindable
    protected AudioCheckViewModel viewModel;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView iconImage;

    /**
     * Of fifteen views only four are kept as fields; the rest are accepted so the parameter list
     * matches the caller. Views of the same type are matched by position only, so reordering
     * parameters swaps them without error.
     */
    protected AudioCheckBinding(Object $localFieldCount, View $root, int localFieldCount, @NonNull PlayerView audioPlayer, @NonNull ConstraintLayout audioPlayerLayout, @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull View separator, @NonNull View separatorBottom, @NonNull View separatorTop, @NonNull LinearLayout bottomButtonsLinearLayout, @NonNull ImageView headphones, @NonNull TextView hintText, @NonNull Button replayButton, @NonNull VisualizerView speakerVisualizer, @NonNull Button tryAgainButton, @NonNull TextView tryAgainMessage, @NonNull ImageView iconImage) {
        // The Object component goes on unchanged; LiveDataBinding casts it to
        // DataBindingComponent.
        super($localFieldCount, $root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.hintText = tryAgainMessage;
        this.iconImage = iconImage;
    }

    /**
     * Abstract: every concrete binding must supply it, since nothing in this class writes the
     * viewModel field.
     */
    public abstract void setViewModel(
            AudioCheckViewModel viewModel);

    public AudioCheckViewModel getViewModel() {
        return viewModel;
    }
}
