/*
 * Shows one yes/no onboarding question. newInstance stores the text and the answer key in
 * arguments. onViewReady reads them once the views are bound, and noClicked sends the key to the
 * hosting activity.
 */
package com.evsatia.client.presentation.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.presentation.shared.SharedPresenterScreen;

public class QuestionFragment extends SharedPresenterScreen {
    TextView mQuestionText;

    View mYes;

    View mNo;

    private String questionKey;

    public static QuestionFragment newInstance(String text, String key) {
        Bundle args = new Bundle();
        args.putString("questionText", text);
        args.putString("key", key);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void onViewReady(View v, Bundle savedInstanceState) {
        // The key is cached here so noClicked does not depend on reading arguments later.
        questionKey = getArguments().getString("key");
        mQuestionText.setText(getArguments().getString("questionText"));
    }

    void noClicked() {
        // The cast requires the host to be OnboardingActivity; any other host throws
        // ClassCastException.
        OnboardingActivity activity = (OnboardingActivity)getActivity();

        activity.sendNo(questionKey);
    }

}
