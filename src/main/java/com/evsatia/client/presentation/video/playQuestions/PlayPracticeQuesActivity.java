/*
 * Hosts the practice run of the question flow. onCreate places a PlayQuestionsFragment flagged
 * with isPractice true in custom_window, and navigateTo maps destination ids to activities. One of
 * those ids, "InterviewQuesActivity", moves on to the real interview screen. Unhandled ids go to
 * EvsatiaActivity's navigateTo, and back is not overridden, so it keeps the base behaviour.
 */
package com.evsatia.client.presentation.video.playQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.video.playQuestions.question.NewQuestionActivityV2;
import com.evsatia.client.presentation.video.playQuestions.question.VideoQuestionActivityV2;
import com.evsatia.client.view.deviceChecks.DeviceChecksActivity;

public class PlayPracticeQuesActivity extends EvsatiaActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Add PlayQuestionsFragment
        Fragment fragment = new PlayQuestionsFragment();
        boolean isPractice = true;
        fragment.setArguments(PlayQuestionsFragment.newArguments(isPractice));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.custom_window, fragment, "PlayQuestionsFragment");
        // Skipped on recreation because the fragment manager restores the earlier fragment in
        // custom_window, leaving the freshly built one unused.
        if (savedInstanceState == null) fragmentTransaction.commit();
    }

    @Override
    public void navigateTo(String destinationId, Bundle bundle) {
        // A null destinationId throws NullPointerException here, before any case is tried.
        switch (destinationId){
            case "NewQuestionActivity":
                Intent newQuesIntent = new Intent(this, NewQuestionActivityV2.class);
                // Extras are optional. With a null bundle the next activity gets an intent with no
                // extras.
                if(bundle != null){
                    newQuesIntent.putExtras(bundle);
                }
                // Passing null options behaves like the one-argument startActivity.
                startActivity(newQuesIntent, null);
                break;
            case "VideoQuestionActivity":
                Intent videoQuesIntent = new Intent(this, VideoQuestionActivityV2.class);
                if(bundle != null){
                    videoQuesIntent.putExtras(bundle);
                }
                startActivity(videoQuesIntent, null);
                break;
            case "InterviewQuesActivity":
                // For example, navigateTo("InterviewQuesActivity", null) starts
                // PlayInterviewQuesActivity with no extras. That screen's back handling then
                // starts a new practice screen rather than returning to this instance.
                Intent interviewQuesIntent = new Intent(this, PlayInterviewQuesActivity.class);
                if(bundle != null){
                    interviewQuesIntent.putExtras(bundle);
                }
                startActivity(interviewQuesIntent, null);
                break;
            case "DEVICE_CHECKS_ACTIVITY":
                Intent checkIntent = new Intent(this, DeviceChecksActivity.class);
                if(bundle != null){
                    checkIntent.putExtras(bundle);
                }
                startActivity(checkIntent, null);
                break;
            default:
                super.navigateTo(destinationId, bundle);
        }
    }
}
