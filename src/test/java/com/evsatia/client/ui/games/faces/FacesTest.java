/*
 * Answers four faces in turn, tapping the answer cell whose text is the chosen emotion. Before
 * each tap it waits for the progress label to read "n of 4" and for the face image to load. The
 * submission must list the tapped emotions in order, lowercased. It must also cover the four face
 * questions, in any order.
 */
package com.evsatia.client.ui.games.faces;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.games.NewGameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Faces: each face shows with its question and the player taps the emotion it reads. */
@RunWith(RobolectricTestRunner.class)
public class FacesTest extends StandInServerTest {

    @Test
    public void theEmotionTappedForEachFaceIsSubmitted() {
        StandInApp.signIn();
        NewGameActivity game = StandInApp.openGame("faces");
        TextView progress = game.findViewById(R.id.facecard_progress);
        ImageView face = game.findViewById(R.id.facecard_image);
        RecyclerView answers = game.findViewById(R.id.facecard_recycler);
        String[] tapped = {"Happy", "Afraid", "Calm", "Ashamed"};
        for (int i = 0; i < tapped.length; i++) {
            String shown = (i + 1) + " of 4";
            // Waiting on both the label and the drawable keeps a tap from landing on the previous
            // face's answers while the next face loads.
            runUntil(() -> shown.contentEquals(progress.getText()) && face.getDrawable() != null);
            StandInApp.touch(game, answer(answers, tapped[i]));
        }

        assertEquals("You read emotional cues in faces accurately.", StandInApp.insightAfterSubmission(game));
        JsonArray responses = server.lastGameSubmission("demo@example.com").getAsJsonArray("data");
        assertEquals(4, responses.size());
        Set<String> faces = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            JsonObject response = responses.get(i).getAsJsonObject();
            // The submission stores the emotion lowercased, so "Happy" is expected as "happy".
            assertEquals(tapped[i].toLowerCase(), response.get("emotion").getAsString());
            faces.add(response.get("question").getAsString());
        }
        // This is compared as a set, so it checks which faces were asked, not the order they came
        // in.
        assertEquals(new HashSet<>(Arrays.asList("face_1", "face_2", "face_3", "face_4")), faces);
    }

    /** The answer cell showing this emotion. */
    private static TextView answer(RecyclerView answers, String emotion) {
        // Only laid-out children are searched and hidden cells are skipped, so a match is a cell
        // the player could touch; no match fails the test.
        for (int i = 0; i < answers.getChildCount(); i++) {
            TextView cell = answers.getChildAt(i).findViewById(R.id.answer);
            if (cell.isShown() && emotion.contentEquals(cell.getText())) return cell;
        }
        throw new AssertionError("no answer " + emotion);
    }
}
