package com.evsatia.client.presentation.jobs.details;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.ui.activities.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A job's details, opened as a career's job row opens them: the job from the server with its title. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest extends StandInServerTest {

    @Test
    public void aJobsDetailsShowItsTitleAndCompany() {
        StandInApp.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class)
                .putExtras(JobDetailFragment.createArguments(204)).putExtra("gotoTarget", "JobDetailFragment");
        FrameActivity details = Robolectric.buildActivity(FrameActivity.class, open).setup().get();

        TextView title = details.findViewById(R.id.title);
        runUntil(() -> title.isShown() && title.length() > 0);
        assertEquals("Registered Nurse", title.getText().toString());
        assertEquals("Umbrella", ((android.support.v7.widget.Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
