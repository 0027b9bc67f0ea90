/*
 * A fragment that is both the VideoStepView and the creator of its VideoStepPresenter, which it
 * takes from the application component. getQuestionSetIds asks for loads by merging an emission on
 * each onResume with one on each action of the error view. The presenter answers through render,
 * which shows the progress view, the error view or the questions. showQuestions filters the
 * questions for the current mode and gives the same list to the pager and the progress indicator.
 */
package com.evsatia.client.presentation.video.playQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.video.interviewComplete.InterviewCompleteActivity;
import com.evsatia.client.presentation.video.views.PlayQuestionsProgressView;
import com.evsatia.client.presentation.video.views.QuestionPagerView;
import com.evsatia.client.presentation.videostep.VideoStepPresenter;
import com.evsatia.client.presentation.videostep.VideoStepView;
import com.evsatia.client.presentation.videostep.VideoStepViewState;
import com.evsatia.client.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The question cards of the video interview. It loads the question set stored under
 * "videoInterviewQuestionSetId" on every resume, so answers recorded meanwhile show as done.
 * A practice run shows the practice questions and then the "Start Interview" card; an interview
 * run shows the other questions.
 */
public class PlayQuestionsFragment extends BaseFragment<VideoStepView, VideoStepPresenter> implements VideoStepView {

    private static final String IS_PRACTICE = "isPractice";

    /**
     * A PublishSubject keeps no value, so an onResume emission before the presenter subscribes to
     * getQuestionSetIds is lost.
     */
    private final PublishSubject<String> resumes = PublishSubject.create();
    private QuestionPagerView pager;
    private PlayQuestionsProgressView progressView;
    private View progress;
    private ErrorView error;

    public static Bundle newArguments(boolean isPractice) {
        Bundle args = new Bundle();
        args.putBoolean(IS_PRACTICE, isPractice);
        return args;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_play_questions;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        pager = view.findViewById(R.id.questionPager);
        progressView = view.findViewById(R.id.questionsProgress);
        progress = view.findViewById(R.id.progress);
        error = view.findViewById(R.id.error);
        progressView.setPager(pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumes.onNext(questionSetId());
    }

    @Override
    public VideoStepPresenter createPresenter() {
        return BaseApplication.component.videoStepPresenter();
    }

    private String questionSetId() {
        // The id is read again at each emission, never cached, so an id stored after the fragment
        // started is used on the next resume or retry.
        return BaseApplication.component.keyValueStore().getString("videoInterviewQuestionSetId");
    }

    @Override
    public Observable<String> getQuestionSetIds() {
        return Observable.merge(resumes, error.getActionIntent().map(action -> questionSetId()));
    }

    @Override
    public void render(VideoStepViewState state) {
        // Loading is checked first, so a loading state that also carries an error shows only
        // progress. A state with none of the three set leaves the views as they were.
        if (state.loading) {
            progress.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
        } else if (state.error != null) {
            progress.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            error.setError(state.error);
        } else if (state.userQuestionSet != null) {
            progress.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
            showQuestions(state.userQuestionSet);
        }
    }

    private void showQuestions(UserQuestionSet questionSet) {
        // Putting the constant first in equals means a null status simply fails the test.
        if (UserQuestionSet.VIDEO_INTERVIEW_COMPLETED.equals(questionSet.status)) {
            // Every answer is in: the interview has ended.
            startActivity(new Intent(getActivity(), InterviewCompleteActivity.class));
            getActivity().finish();
            return;
        }
        // Missing arguments count as an interview run.
        boolean isPractice = getArguments() != null && getArguments().getBoolean(IS_PRACTICE, false);
        List<Question> shown = new ArrayList<>();
        boolean hasStartedInterview = false;
        if (questionSet.questions != null) {
            for (Question q : questionSet.questions) {
                boolean practice = q.isPractice != null && q.isPractice;
                // Any completed interview question sets hasStartedInterview, even in practice mode
                // where those questions are hidden, and the flag feeds the extra card.
                if (!practice && q.isComplete()) {
                    hasStartedInterview = true;
                }
                // For example, with P1 (practice), I1 (interview, complete) and I2 (interview),
                // practice mode shows P1 plus the extra card with hasStartedInterview true, and
                // interview mode shows I1 and I2.
                if (practice == isPractice) {
                    shown.add(q);
                }
            }
        }
        if (isPractice) {
            // The extra card is appended last and gets hasStartedInterview as its final argument.
            shown.add(new Question(null, true, true, hasStartedInterview));
        }
        // A null userId leaves the pager's previous user id in place.
        if (questionSet.userId != null) {
            pager.setCurrentUserId(questionSet.userId);
        }
        pager.setUserQuestionSet(questionSet);
        pager.setQuestions(shown);
        progressView.setQuestions(shown);
    }
}
