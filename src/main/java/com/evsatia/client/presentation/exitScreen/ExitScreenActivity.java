/*
 * Hosts the exit screen. onCreate inflates the layout, binds mFrameLayout and puts an
 * ExitScreenFragment in the container. When that fragment calls showFeedback through
 * ExitScreenListener, the container is swapped for a FeedbackFragment. Both fragments are added
 * with a tag and pushed onto the back stack, while the back key does nothing.
 */
package com.evsatia.client.presentation.exitScreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evsatia.client.R;
import com.evsatia.client.presentation.EvsatiaActivity;
import com.evsatia.client.presentation.exitScreen.feedback.FeedbackFragment;

public class ExitScreenActivity extends EvsatiaActivity implements ExitScreenListener {

    FrameLayout mFrameLayout;

    @Override
    public void showFeedback() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes whatever fragment holds the container, here the survey fragment, before
        // adding the feedback one.
        transaction.replace(R.id.container, new FeedbackFragment(), "FeedbackFragment");
        transaction.addToBackStack("FeedbackFragment");
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_screen);
        // Binding has to follow setContentView, because the root view is looked up in the inflated
        // layout and mFrameLayout is null until then.
        ButterKnife.bind(this);

        mFrameLayout.setBackgroundResource(R.color.colorGrayscale01);


        Fragment savedFrag = getSupportFragmentManager().findFragmentByTag("ExitScreenFragment");

        // Skip when the tagged fragment or saved state is restored, so a second copy is not stacked.
        if (savedFrag != null || savedInstanceState != null) {
            return;
        }

        Fragment f = new ExitScreenFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, f, "ExitScreenFragment");
        transaction.addToBackStack("ExitScreenFragment");
        transaction.commit();
    }

    // Back navigation is disabled on this screen.
    @Override public void onBackPressed(){

    }


}
