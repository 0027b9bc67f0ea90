/*
 * Shows the exit-screen feedback form: the user picks a happy or sad face, may tick a checkbox,
 * and then submits or skips. Clicks become Rx events through the emitter saved from each
 * Observable the presenter subscribes to. For that reason, submitEvents and skipEvents must
 * already be subscribed before a button is tapped. The presenter replies through render, which
 * navigates to FlowControlActivity once a state reports completion.
 */
package com.evsatia.client.presentation.exitScreen.feedback;

import com.evsatia.client.R;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatia.client.analytics.Analytics;
import com.evsatia.client.analytics.ScreenName;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.diversity.feedback.Feedback;
import com.evsatia.client.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public class FeedbackFragment extends BaseFragment<FeedbackView, FeedbackPresenter> implements FeedbackView {
    private ObservableEmitter<Feedback> submitEmitter;
    private ObservableEmitter<HashMap<String, Object>> skipEmitter;
    private CompositeDisposable disposables;
    private Feedback feedback;

    Button mSubmit;

    ImageView mHappyFace;

    ImageView mSadFace;

    TextView mSkip;

    CheckBox mCheckBox;

    private boolean checked = false;

    /**
     * -1 means no face has been chosen yet; selectHappy sets it to 1 and selectSad sets it to 0.
     */
    private int rating = -1;

    /**
     * With no face chosen (rating -1), the constructor without a rating is used, so a submit
     * without a choice still sends the checkbox value.
     */
    private void buildFeedback() {
        if (rating == -1) {
            feedback = new Feedback(checked);
        } else {
            feedback = new Feedback(rating, checked);
        }
    }

    private void selectHappy() {
        // The chosen face is drawn at 0.9 alpha and the other is dimmed to 0.5, so the last tap
        // wins both on screen and in rating.
        mHappyFace.setAlpha(0.9f);
        mSadFace.setAlpha(0.5f);
        rating = 1;
    }

    private void selectSad() {
        mSadFace.setAlpha(0.9f);
        mHappyFace.setAlpha(0.5f);
        rating = 0;
    }

    void onSkipClick() {
        HashMap<String, Object> data = new HashMap<>();
        // The presenter's skip path ignores this map's contents and only marks the screen as seen.
        data.put("seen_exit_screen", true);
        skipEmitter.onNext(data);
    }

    @Override
    public Observable<HashMap<String, Object>> skipEvents() {
        // Each subscription replaces the stored emitter, so only the latest subscriber receives
        // skip clicks.
        return Observable.create(emitter -> skipEmitter = emitter);
    }

    void onHappyClick() {
        selectHappy();
    }

    void onSadClick() {
        selectSad();
    }

    void onSubmitClick() {
        buildFeedback();
        submitEmitter.onNext(feedback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public Observable<Feedback> submitEvents() {
        return Observable.create(emitter -> submitEmitter = emitter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        Analytics.Companion.trackScreen(getContext(), ScreenName.EXIT_SCREEN);
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return BaseApplication.component.feedbackPresenter();
    }

    @Override
    public void render(FeedbackViewState state) {
        // An error is only logged and the screen stays open; the error check comes before the
        // completion check.
        if (state.error != null) {
            Log.d("FeedbackFragment", "complete: ERROR");
        } else if (state.isComplete) {
            navigateTo("FlowControlActivity", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        // Mirrors the checkbox into checked so that buildFeedback can read it at submit time.
        mCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            checked = isChecked;
        });
    }
}
