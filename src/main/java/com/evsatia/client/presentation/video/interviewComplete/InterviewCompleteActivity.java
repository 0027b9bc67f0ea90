/*
 * Shows the screen after an interview ends. Both the continue button and the back key lead to
 * SurveyActivity.
 */
package com.evsatia.client.presentation.video.interviewComplete;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity;

public class InterviewCompleteActivity extends EvsatiaActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_complete);
        // setContentView must come first so the binder can find continueBtn in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    void onContinueClick(){
        openSurvey();
    }

    void openSurvey(){
        startActivity(new Intent(this, SurveyActivity.class));
    }
    @Override
    public void onBackPressed() {
        openSurvey();
    }
}
