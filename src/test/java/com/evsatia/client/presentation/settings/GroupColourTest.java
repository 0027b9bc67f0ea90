/*
 * Signs in, builds the settings screen and checks that its window background is the solid colour
 * of the user's group as the test server supplies it.
 */
package com.evsatia.client.presentation.settings;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The background colour of the signed-in user's group, from the server, paints a screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupColourTest extends StandInServerTest {

    @Test
    public void theGroupsBackgroundColourPaintsTheSettingsScreen() {
        StandInApp.signIn();
        // The cast assumes the decor view's background is a plain ColorDrawable; its colour is
        // packed ARGB, so the alpha byte 0xFF comes first.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // data.json's group background: red 240, green 244, blue 255, opaque.
        assertEquals(0xFFF0F4FF, ((ColorDrawable) settings.getWindow().getDecorView().getBackground()).getColor());
    }
}
