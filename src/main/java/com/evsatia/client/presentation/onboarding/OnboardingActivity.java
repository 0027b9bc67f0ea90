/*
 * Runs the onboarding questions for the current session. The presenter pushes each Session into
 * render, which shows a yes/no question, the education or position editor, or moves on to
 * FlowControlActivity. Answers go back to the presenter through the emitter captured when the
 * presenter subscribes to answerEvents, so sendNo and sendAnswer work only after that
 * subscription. The editing flag is set by yesClicked and cleared by sendAnswer, and it decides
 * whether the current unanswered step shows its question or its editor.
 */
package com.evsatia.client.presentation.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.evsatia.client.BaseMvpActivity;
import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.auth.Session;
import com.evsatia.client.presentation.profile.editEducation.EditEducationFragment;
import com.evsatia.client.presentation.profile.editPosition.EditPositionFragment;
import com.evsatia.client.ui.flowControl.FlowControlActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class OnboardingActivity extends BaseMvpActivity<OnboardingView, OnboardingPresenter> implements OnboardingView {

    private boolean editing;
    private ObservableEmitter<OnboardingAnswer> answerEmitter;

    @Override
    public Observable<OnboardingAnswer> answerEvents() {
        // Observable.create runs this lambda on every subscription, so answerEmitter holds the
        // emitter of the latest subscriber and stays null until one subscribes.
        return Observable.create(emitter -> answerEmitter = emitter);
    }

    /**
     * Emits the question key with knewAnswer false, without touching editing; QuestionFragment's
     * no button calls this.
     */
    public void sendNo(String key) {
        answerEmitter.onNext(new OnboardingAnswer(profile, key, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
    }

    private Session profile;

    /**
     * Re-renders the Session from the last render call with editing on, so the same step swaps its
     * question for its editor.
     */
    public void yesClicked(View view) {
        editing = true;
        render(profile);
    }

    /**
     * Clears editing before emitting, so when the next session arrives, the following step opens
     * on its question rather than its editor.
     */
    public void sendAnswer(String key) {
        editing = false;
        answerEmitter.onNext(new OnboardingAnswer(profile, key, true));
    }

    @Override
    public void render(Session profile) {
        this.profile = profile;

        // Non-empty welcome text skips both steps and falls through to the final branch.
        boolean hasWelcome = profile.groupSettings != null && !TextUtils.isEmpty(profile.groupSettings.welcomeText);
        // Education is asked first, and work only once education is answered; each step is
        // complete when its flag is true.
        if (!hasWelcome && profile.onboardingEducationAnswered == false) {
            if (editing) {
                Fragment f = getSupportFragmentManager().findFragmentByTag("editEducation");

                // A repeated session emission while this editor is on screen would otherwise
                // replace it with a fresh instance.
                if (f != null && f.isVisible()) {
                    return;
                }

                EditEducationFragment fragment = new EditEducationFragment();
                fragment.setArguments(EditEducationFragment.createArguments(true, null));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.root, fragment, "editEducation");
                transaction.commit();
            } else {
                // The question text needs the user's name; the presenter requests the user
                // whenever it is null, and the next emission renders again.
                if (profile.user == null) {
                    return;
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The key passed here comes back through sendNo and reaches
                // markOnboardingStepDone.
                transaction.replace(R.id.root, QuestionFragment.newInstance(getString(R.string.onboarding_you_studied, profile.user.getName()), "session:educationAdded"), null);
                transaction.commit();
            }
        } else if (!hasWelcome && profile.onboardingWorkAnswered == false) {
            if (editing) {
                Fragment f = getSupportFragmentManager().findFragmentByTag("editPosition");

                if (f != null && f.isVisible()) {
                    return;
                }
                EditPositionFragment fragment = new EditPositionFragment();
                fragment.setArguments(EditPositionFragment.createArguments(true, null));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.root, fragment, "editPosition");
                transaction.commit();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.root, QuestionFragment.newInstance(getString(R.string.onboarding_have_worked), "session:workAdded"), null);
                transaction.commit();
            }
        } else {
            // Reached when both steps are answered or welcome text exists; finish removes
            // onboarding so back does not return here.
            startActivity(new Intent(this, FlowControlActivity.class));
            finish();
        }
    }

    @Override
    public OnboardingPresenter createPresenter() {
        return BaseApplication.component.getOnboardingPresenter();
    }
}
