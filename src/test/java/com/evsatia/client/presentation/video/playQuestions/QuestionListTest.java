/*
 * Builds the interview question list for question set qs-1, which is stored in the key-value store
 * before the screen starts, and checks each card's play button. The second card reads locked and
 * is disabled, while the first reads Start Question and, when touched, starts the prepare screen
 * with the first question attached. Only the started intent is inspected; the prepare screen is
 * never built.
 */
package com.evsatia.client.presentation.video.playQuestions;

import static com.evsatia.client.testing.StandInApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.evsatia.client.R;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.video.Question;
import com.evsatia.client.presentation.video.playQuestions.question.NewQuestionActivityV2;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The interview's question cards: the set comes from the server, the first unanswered question
 * can be started and the one after it is locked until then.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionListTest extends StandInServerTest {

    @Test
    public void theFirstUnansweredQuestionStartsAndTheNextIsLocked() {
        StandInApp.signIn();
        // Stored before the activity is built, so the set id is there when the list screen starts.
        BaseApplication.component.keyValueStore().putString("videoInterviewQuestionSetId", "qs-1");
        PlayInterviewQuesActivity list = Robolectric.buildActivity(PlayInterviewQuesActivity.class).setup().get();
        View root = list.getWindow().getDecorView();

        // Cards are found by their heading text, so the test does not rely on the order of cards
        // in the view tree.
        Button second = StandInApp.questionCard(root, "Question 2").findViewById(R.id.play);
        assertEquals("Question Locked", second.getText().toString());
        assertFalse(second.isEnabled());
        Button first = StandInApp.questionCard(root, "Question 1").findViewById(R.id.play);
        assertEquals("Start Question", first.getText().toString());
        StandInApp.touch(list, first);

        Intent started = nextStarted(list);
        assertEquals(NewQuestionActivityV2.class.getName(), started.getComponent().getClassName());
        // The question arrives as a serializable extra under questionData, and q-1 is the first
        // question of the set.
        assertEquals("q-1", ((Question) started.getSerializableExtra("questionData")).id);
    }
}
