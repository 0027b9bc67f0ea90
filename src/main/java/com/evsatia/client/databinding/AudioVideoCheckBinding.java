/*
 * Abstract binding for an audio and video device-check layout. It holds an audio check view model
 * and a video quality view model and exposes one text view and one button. Concrete subclasses
 * implement the two setters and do the actual binding. The getters return whatever the last setter
 * stored, or null before any setter runs.
 */
package com.evsatia.client.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsatia.client.viewModel.deviceChecks.AudioCheckViewModel;
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel;

public abstract class AudioVideoCheckBinding extends LiveDataBinding {

    protected AudioCheckViewModel audioCheckViewModel;
    protected VideoQualityViewModel videoQualityViewModel;
    public final TextView textView;
    public final Button button;

    /**
     * Seven views are passed in, but only textView and button are kept as fields. The image view,
     * the three plain views and the linear layout are accepted and not stored.
     */
    protected AudioVideoCheckBinding(Object bindingComponent, View root, int localFieldCount
         , ImageView imageView
         , View view
         , View view1
         , View view2
         , TextView textView
         , LinearLayout contentContainer
         , Button button
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.button = button;
    }
    public abstract void setAudioCheckViewModel(AudioCheckViewModel audioCheckViewModel);

    public abstract void setVideoQualityViewModel(VideoQualityViewModel videoQualityViewModel);

    public AudioCheckViewModel getAudioCheckViewModel() {
        return audioCheckViewModel;
    }

    public VideoQualityViewModel getVideoQualityViewModel() {
        return videoQualityViewModel;
    }
}
