/*
 * Hosts the real, non-practice question flow. onCreate places a PlayQuestionsFragment flagged with
 * isPractice false in custom_window, and navigateTo maps a destination id to the next activity.
 * Ids other than the three handled here go to EvsatiaActivity's navigateTo. Back runs the base
 * handling and then opens PlayPracticeQuesActivity.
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

public class PlayInterviewQuesActivity extends EvsatiaActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        Fragment fragment = new PlayQuestionsFragment();
        boolean isPractice = false;
        // This flag is the only setup difference from PlayPracticeQuesActivity, which passes true.
        fragment.setArguments(PlayQuestionsFragment.newArguments(isPractice));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.custom_window, fragment, "PlayQuestionsFragment");
        // Commits only on a fresh start. On recreation the fragment manager restores the earlier
        // fragment, so the one built above goes unused and the restored one keeps its state.
        if (savedInstanceState == null) fragmentTransaction.commit();
    }

    @Override
    public void navigateTo(String destinationId, Bundle bundle) {
        // A null destinationId throws NullPointerException from the string switch. For example,
        // "InterviewQuesActivity" is not handled here and goes to the base class, whereas
        // PlayPracticeQuesActivity opens this screen for it.
        switch (destinationId) {
            case "NewQuestionActivity":
                Intent newQuesIntent = new Intent(this, NewQuestionActivityV2.class);
                if (bundle != null) {
                    // With a null bundle the activity starts with no extras.
                    newQuesIntent.putExtras(bundle);
                }
                startActivity(newQuesIntent, null);
                break;
            case "VideoQuestionActivity":
                Intent videoQuesIntent = new Intent(this, VideoQuestionActivityV2.class);
                if (bundle != null) {
                    videoQuesIntent.putExtras(bundle);
                }
                startActivity(videoQuesIntent, null);
                break;
            case "DEVICE_CHECKS_ACTIVITY":
                Intent checkIntent = new Intent(this, DeviceChecksActivity.class);
                if (bundle != null) {
                    checkIntent.putExtras(bundle);
                }
                startActivity(checkIntent, null);
                break;
            // Unknown ids go to EvsatiaActivity's own handling.
            default:
                super.navigateTo(destinationId, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starts the practice screen after the base back handling, whatever that handling did.
        startActivity(new Intent(this, PlayPracticeQuesActivity.class));
    }
}
