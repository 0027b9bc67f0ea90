/*
 * Shows a question set as a horizontally paged row of cards. setQuestions stores the list, reads
 * two device-check flags from the KeyValueStore, computes the active question and rebuilds every
 * page. setUserQuestionSet also triggers a rebuild. The adapter may add a device-checks page in
 * front, which shifts each question one position. It builds each card's texts, button state and
 * click action from the flags, activeIndex and the question. The page-change listener scales and
 * lifts cards while scrolling, finding them through the adapter's position map. The hosting
 * context must be an EvsatiaActivity.
 */
package com.evsatia.client.presentation.video.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.games.RtlViewPager;
import com.evsatia.client.util.KeyValueStore;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.util.VideoFileUtilsKt;

import java.io.File;
import java.util.List;

/**
 * As the ViewPager owns the views that your pager is displaying, and handles recreating view
 * of items that scroll offscreen, we deal with pages and not views.
 */
public class QuestionPagerView extends RtlViewPager {

    /**
     * Backs the pages. While it is null the adapter reports zero pages.
     */
    private List<Question> questions;
    /**
     * Index into questions of the one playable question, or -1 when none is playable. It is
     * recomputed only in setQuestions.
     */
    private int activeIndex;
    /**
     * Used only in the tracking event sent when the final screen is started.
     */
    private int userId;
    private UserQuestionSet questionSet;
    /**
     * Both flags default to false and are refreshed from the store on each setQuestions call.
     */
    private Boolean deviceChecksCompleted = false;
    private Boolean deviceChecksEnabled = false;
    // Internal left and right padding of a page in DP
    private static int horizontalPadding = 64;

    public QuestionPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new QuestionPagerAdapter());

        addOnPageChangeListener(new QuestionPageChangeListener());

        // Keeps up to 4 pages on each side alive, so viewsByPosition still holds the neighbouring
        // cards the scaler reaches for.
        setOffscreenPageLimit(4);
        setClipToPadding(false);
        // With clipping off, the neighbouring cards stay visible inside the side padding.
        setClipChildren(false);
        // Horizontal padding is going to limit the width of your pages... only interior space is usable
        int horizontalPaddingInPixels = (int) RxUtils.dpToPixelsFloat(horizontalPadding);
        // Example: at density 2, 64 dp gives 128 px on each side.
        setPadding(horizontalPaddingInPixels, 0, horizontalPaddingInPixels, 0);
    }

    @Override
    protected int getInternalPadding() {
        // Returns the dp value, not the pixel padding applied in the constructor.
        return horizontalPadding;
    }

    public void setCurrentUserId(int userId) {
        this.userId = userId;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
        // The keys are read exactly as spelled, and each falls back to false when absent.
        KeyValueStore kvs = BaseApplication.component.keyValueStore();
        deviceChecksCompleted = kvs.getBoolean("DeviceSchecksTestsStatus", false);
        deviceChecksEnabled = kvs.getBoolean("DevicesChecksTestsEnabled", false);
        // The flags must be read first, because findActiveIndex returns 0 early while checks are
        // enabled but not completed.
        activeIndex = findActiveIndex(questions);
        // Because getItemPosition returns POSITION_NONE, this destroys and re-creates every page
        // with the new state.
        getAdapter().notifyDataSetChanged();
        invalidate();
    }

    public void setUserQuestionSet(UserQuestionSet questionSet) {
        this.questionSet = questionSet;
        // The question set decides getCount and whether the device-checks page appears, so the
        // pages are rebuilt.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Finds the first question that is not complete.
     *
     * @return 0 while device checks are enabled but not completed, otherwise the index of the
     * first non-completed question or -1 if every question is complete
     */
    private int findActiveIndex(List<Question> questions) {
        if (deviceChecksEnabled && !this.deviceChecksCompleted) {
            return 0;
        }
        // Practice and non-practice questions are treated alike. Example: [complete, incomplete,
        // incomplete] gives 1.
        for (int i = 0; i < questions.size(); i++) {
            Question q = questions.get(i);
            if (!q.isPractice) {
                if (!q.isComplete()) {
                    return i;
                }
            } else {
                if (!q.isComplete()) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * A RecyclerView.ViewHolder is used only as a view container. instantiateItem returns it as
     * the page's key object, and destroyItem casts it back.
     */
    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Used in isViewFromObject to match a page to its card. It stays null on the device-checks
         * page.
         */
        public Question question;

        TextView name;
        TextView subHeading;
        Button play;
        CardView root;

        View[] questionSelectors;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class QuestionPagerAdapter extends PagerAdapter {
        /**
         * Maps page positions to inflated cards so the page-change listener can scale them.
         * Entries are added in instantiateItem and removed in destroyItem.
         */
        private SparseArray<View> viewsByPosition = new SparseArray<View>();

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged rebuilds all cards instead of
            // reusing stale ones.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            viewsByPosition.remove(position);
            // object is the Holder returned by instantiateItem, and its itemView is the card that
            // was added.
            container.removeView(((Holder) object).itemView);
        }

        public CardView getCardAt(int position) {
            View view = viewsByPosition.get(position);
            // Expects the CardView to be the first child of the inflated card root. Returns null
            // for positions not currently instantiated.
            return view == null ? null : (CardView) ((ViewGroup) view).getChildAt(0);
        }

        @Override
        public int getCount() {
            // Counts one extra page only when the question set has a config with a test config,
            // checks are enabled and the first question is practice. Example: 4 such questions
            // give 5 pages. This must stay in step with firstQuestionIsPractice in
            // instantiateItem, or positions and questions go out of step.
            int count = questionSet != null && questionSet.config != null && questionSet.config.getTestConfig() != null
                    && deviceChecksEnabled && questions != null && questions.size() >= 1
                    && questions.get(0).isPractice ? 1 : 0;
            return questions != null ? questions.size() + count : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares references with the card's tag. On the device-checks page both the question
            // and the tag are null, so they still match.
            return (((Holder) object).question == view.getTag());
        }
        private boolean hasLocalFile(Question question) {
            File file = new File(VideoFileUtilsKt.getVideoFilePath(getContext(), question));
            if(!file.exists()){
                return false;
            }else{
                return true;
            }
        }

        private boolean isLargeFile(Question question) {
            File file = new File(VideoFileUtilsKt.getVideoFilePath(getContext(), question));
            // A file over 1,000,000 bytes counts as large. A missing file has length 0 and so is
            // not large.
            if(file.length()> 1000000){
                return true;
            }else{
                return false;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching; the card is added to the container at the end of this
            // method.
            ViewGroup card = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.profile_card, container, false);
            Holder h = new Holder(card);
            // getCount is positive here only when questions is non-empty, so get(0) has an
            // element.
            boolean firstQuestionIsPractice = questions.get(0).isPractice && deviceChecksEnabled
                    && questionSet != null && questionSet.config != null && questionSet.config.getTestConfig() != null;
            // The device checks page takes the first position, shifting every question by one
            int questionIndex = firstQuestionIsPractice && position != 0 ? position - 1 : position;
            // The device-checks page changes its wording depending on whether the checks were
            // completed. Its button opens the checks screen either way.
            if (firstQuestionIsPractice && position == 0) {
                if (!deviceChecksCompleted) {
                    h.name.setText("Technical Setup Tests");
                    h.subHeading.setText("Before we begin, we'd like to run a few quick tests to ensure your technical setup will deliver the best experience possible.");
                    h.play.setText("Start Tests");
                } else {
                    h.name.setText("Need to restart your technical setup tests?");
                    h.subHeading.setText("We recommended re-testing your device if you have changed your environment or device since you last ran the tests.");
                    h.play.setText("Restart Tests");
                }

                // The context must be a EvsatiaActivity, or this cast throws.
                EvsatiaActivity activity = (EvsatiaActivity) getContext();
                // questionSelectors[0] is the play button. The question set goes along as a
                // serializable extra.
                h.questionSelectors[0].setOnClickListener(vv -> {
                    Bundle extras = new Bundle();
                    extras.putSerializable("userQuestionSetData", questionSet);
                    activity.startActivity("DEVICE_CHECKS_ACTIVITY", extras);
                });

            } else {
                Question question = questions.get(questionIndex);
                // The final screen's wording depends on whether the interview has already started.
                if (question.practiceFinalScreen) {
                    h.name.setText(question.hasStartedInterview ? "Continue" : "Ready to start?");
                    h.subHeading.setText(question.hasStartedInterview ? "Please complete your interview" : "Once you select the button below the actual interview will start. Remember you cannot leave the interview once it has been started.");
                    h.play.setText(question.hasStartedInterview ? "Continue" : "Start Interview");
                    // Disabled while device checks are pending, or while some question other than
                    // the last is active. Example: with 5 questions, activeIndex 2 disables it,
                    // while 4 or -1 enables it.
                    if ((deviceChecksEnabled && !deviceChecksCompleted) || (activeIndex != -1 && activeIndex != questions.size() - 1)) {
                        h.play.setAlpha(0.50f);
                        h.play.setEnabled(false);
                        h.play.setClickable(false);
                    } else {
                        h.play.setAlpha(1);
                        h.play.setEnabled(true);
                        h.play.setClickable(true);
                    }
                } else {
                    boolean showPracticeFlow = question.isPractice;
                    CharSequence headerText;
                    CharSequence bodyText;
                    CharSequence buttonText;
                    if (showPracticeFlow){
                        // The completed wording needs both a complete question and completed
                        // checks, but the colours below depend only on the question being
                        // complete.
                        headerText = question.isComplete() && deviceChecksCompleted ?"Question Completed!":"Practice Question";
                        bodyText = question.isComplete() && deviceChecksCompleted?"Swipe to continue or practice again. Practicing again will not be available in the real interview.":"You will have 3 minutes to prepare your response. Your answer should be no more than ";
                        buttonText = question.isComplete() && deviceChecksCompleted ? "Practice Again":"Start Practice Question";
                        h.name.setText(headerText);
                        h.subHeading.setText(bodyText);
                        h.play.setText(buttonText);
                        if(question.isComplete()) {
                            h.name.setTextColor(getResources().getColor(R.color.pm_text_white));
                            h.play.setTextColor(getResources().getColor(R.color.pm_white_100));
                            h.play.setBackground(getResources().getDrawable(R.drawable.pm_profile_card_button_background));
                        }
                        else  {
                            h.name.setTextColor(getResources().getColor(R.color.pm_white_100));
                            h.play.setTextColor(getResources().getColor(R.color.pm_text_9));
                            h.play.setBackground(getResources().getDrawable(R.color.pm_profile_card_button_inactive));
                        }

                        // While device checks are pending, the practice button is disabled only
                        // when the checks page is shown.
                        if (firstQuestionIsPractice && !deviceChecksCompleted) {
                            h.play.setAlpha(0.50f);
                            h.play.setClickable(false);
                            h.play.setEnabled(false);
                        } else {
                            h.play.setAlpha(1);
                            h.play.setClickable(true);
                            h.play.setEnabled(true);
                        }
                    } else{
                        CharSequence minutes;
                        // Example: 2.0 gives "2 minutes" and 2.5 gives "2.5 minutes".
                        if (isWholeNumber(question.maxMinutes)) {
                            minutes = Long.toString(Math.round(question.maxMinutes)) + " minutes";
                        } else {
                            minutes = question.maxMinutes + " minutes";
                        }
                        // The heading uses the page position, not questionIndex. With the checks
                        // page shown, question index 1 sits at position 2 and reads "Question 3".
                        headerText = question.isComplete()? "Question "+(position+1)+" Completed!": "Question "+ (position+1);
                        bodyText = question.isComplete()? "Swipe to continue." : "You will have 3 minutes to prepare your response. Your answer should be no more than " + minutes;
                        buttonText = question.isComplete()?"Answer Submitted": question.isLocked() ? "Question Locked" : "Start Question";
                        h.name.setText(headerText);
                        h.subHeading.setText(Html.fromHtml(bodyText.toString()));
                        h.play.setText(buttonText);
                        // Incomplete questions start disabled; only the activeIndex block below
                        // can enable one.
                        if(!question.isComplete()){
                            h.name.setTextColor(getResources().getColor(R.color.pm_text_white));
                            h.play.setTextColor(getResources().getColor(R.color.pm_white_100));
                            h.play.setBackground(getResources().getDrawable(R.drawable.pm_profile_card_button_background));
                            h.play.setAlpha(0.50f);
                            h.play.setClickable(false);
                            h.play.setEnabled(false);
                        } else {
                            h.name.setTextColor(getResources().getColor(R.color.pm_white_100));
                            h.play.setTextColor(getResources().getColor(R.color.pm_text_9));
                            h.play.setBackground(getResources().getDrawable(R.color.pm_profile_card_button_inactive));
                            h.play.setAlpha(1);
                            h.play.setClickable(true);
                            h.play.setEnabled(true);
                        }
                        // When a question is active, this overrides the styling above: only the
                        // page whose question index equals activeIndex stays playable.
                        if(activeIndex != -1) {
                            if(questionIndex == activeIndex){
                                h.name.setTextColor(getResources().getColor(R.color.pm_white_100));
                                h.play.setTextColor(getResources().getColor(R.color.pm_text_9));
                                h.play.setBackground(getResources().getDrawable(R.color.pm_profile_card_button_inactive));
                                h.play.setAlpha(1);
                                h.play.setEnabled(true);
                                h.play.setClickable(true);
                                h.play.setText("Start Question");
                                // When the active question already has a local video over
                                // 1,000,000 bytes, the card switches to a red error style and the
                                // button reads "Submit Question".
                                if (hasLocalFile(question) && isLargeFile(question)){
                                    h.name.setTextColor(getResources().getColor(R.color.pm_text_9));
                                    h.play.setTextColor(getResources().getColor(R.color.pm_text_9));
                                    h.play.setBackgroundColor(getResources().getColor(R.color.pm_red_600));
                                    h.subHeading.setTextColor(getResources().getColor(R.color.pm_text_9));
                                    h.root.setCardBackgroundColor(getResources().getColor(R.color.pm_red_100, null));
                                    h.subHeading.setText("There was an error processing your response. Please try again or contact support if the problem persists.");
                                    h.play.setText("Submit Question");
                                }
                            } else{
                                // Every other question is disabled and labelled by whether it is
                                // complete.
                                h.play.setTextColor(getResources().getColor(R.color.pm_white_100));
                                h.play.setBackground(getResources().getDrawable(R.drawable.pm_profile_card_button_background));
                                h.play.setAlpha(0.50f);
                                h.play.setClickable(false);
                                h.play.setEnabled(false);
                                h.play.setText(question.isComplete() ? "Answer Submitted" : "Question Locked");
                            }
                        }
                    }
                }
                // The Holder's question and the card's tag are set together, so isViewFromObject
                // matches them.
                h.question = question;
                card.setTag(question);

                for (View viewForClick :
                        h.questionSelectors) {
                    // Completed non-practice questions lose their click handler. Practice
                    // questions stay clickable even when complete, and a disabled button receives
                    // no clicks.
                    if (question.isComplete() && !question.isPractice) {
                        viewForClick.setOnClickListener(null);
                    } else {
                        viewForClick.setOnClickListener(v -> {
                            EvsatiaActivity activity = (EvsatiaActivity) getContext();
                            // The final screen logs a tracking event and opens the interview
                            // screen with no extras.
                            if (question.practiceFinalScreen) {
                                Tracker.trackEvent("started_question_set", new Object[]{"user_id", userId,
                                        "questionset_id", questionSet.id,
                                        "question_set_title", questionSet.title});
                                activity.startActivity("InterviewQuesActivity", null);
                            } else {
                                Bundle extras = new Bundle();
                                extras.putSerializable("questionData", question);
                                extras.putSerializable("showPracticeFlow", question.isPractice);
                                // Reads questionSet, so a question set must be set before a card
                                // is clicked.
                                extras.putParcelable("questionSetType", questionSet.interviewType);

                                // A question with no video opens the plain question screen.
                                // Otherwise the video screen opens, told whether this is the first
                                // video question.
                                if (question.questionVideo == null) {
                                    activity.startActivity("NewQuestionActivity", extras);
                                } else {
                                    extras.putBoolean("isFirstVideoQuestion", isFirstVideoQuestion(question));
                                    activity.startActivity("VideoQuestionActivity", extras);
                                }
                            }
                        });
                    }
                }
            }

            container.addView(card);
            // Stored by page position so getCardAt can find the card while scrolling.
            viewsByPosition.put(position, card);
            return h;
        }

        private boolean isWholeNumber(double flUserInput) {
            // Example: 3.0 equals its floor, so it is whole; 3.5 is not.
            return flUserInput == Math.floor(flUserInput);
        }

        private boolean isFirstVideoQuestion(Question question) {
            Question videoQuestion = findVideoQuestion();
            if (videoQuestion == null) {
                return false;
            }
            // Matches by id, so two question objects with equal ids count as the same question.
            return videoQuestion.id.equals(question.id);
        }

        private Question findVideoQuestion() {
            for (int i = 0; i < questions.size(); i++) {
                // TextUtils.isEmpty is true for null, so this returns the first question whose
                // questionVideo is non-null, even if that value is empty.
                if (questions.get(i).questionVideo != null || !TextUtils.isEmpty(questions.get(i).questionVideo)) {
                    return questions.get(i);
                }
            }
            return null;
        }

    }

    private class QuestionPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        private void scaleCard(int position, float factor) {
            CardView card = ((QuestionPagerAdapter) getAdapter()).getCardAt(position);
            if (card == null) {
                return;
            }

            // A factor of 0 gives scale 1 and 12 dp elevation; a factor of 1 gives scale 0.8 and 4
            // dp. Example: 0.5 gives scale 0.9 and 8 dp.
            float scale = 1f - 0.2f * factor;
            card.setScaleY(scale);
            card.setScaleX(scale);

            float elevation = 12f - 8f * factor;
            card.setCardElevation(RxUtils.dpToPixelsFloat(elevation));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Later calls overwrite earlier ones for the same card. The previous card and the one
            // two ahead stay at the smallest size, while the next card grows as the offset rises.
            // Example: offset 0.25 scales the current card to 0.95 and the next card to 0.85.
            scaleCard(position, positionOffset);
            timber.log.Timber.d(position+"  ||  "+positionOffset);
            scaleCard(position - 1, 1f);
            scaleCard(position, positionOffset);
            scaleCard(position + 1, (1 - positionOffset));
            scaleCard(position + 2, 1f);
        }
    }
}
