/*
 * Offers a choice after the interview. Taking the survey opens SurveyWebView, while skipping or
 * pressing back opens FlowControlActivity.
 */
package com.evsatia.client.presentation.video.interviewComplete;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

public class SurveyActivity extends EvsatiaActivity {
    /**
     * Both fields are filled by SurveyActivity$$ViewBinder during ButterKnife.bind in onCreate and
     * are null before that call.
     */
    Button mTakeSurvey;
    TextView mSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);
    }

    void onTakeSurveyClick() {
        startActivity(new Intent(this, SurveyWebView.class));
    }

    void onSkipClick() {
        openFlowControl();
    }

    private void openFlowControl() {
        startActivity(new Intent(this, FlowControlActivity.class));
    }

    @Override
    public void onBackPressed() {
        openFlowControl();
    }
}
