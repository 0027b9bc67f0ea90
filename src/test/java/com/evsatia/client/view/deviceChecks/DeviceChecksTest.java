package com.evsatia.client.view.deviceChecks;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.di.providers.DeviceChecksUserConfig;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.quiz.status.CheckStatus;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckFailingFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthDeviceCheckFragment;
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckTestingViewModel;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device checks before a video interview: the screen takes the interview's question set and
 * the check addresses from the user's settings, and the bandwidth check uploads its test file
 * there and passes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest extends StandInServerTest {

    @Test
    public void theBandwidthCheckUploadsItsTestFileAndPasses() {
        StandInApp.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DeviceChecksActivity.class)
                .putExtra(UserQuestionSet.USER_QUESTION_SET_DATA, StandInApp.questionSet("qs-1"));
        DeviceChecksActivity checks = Robolectric.buildActivity(DeviceChecksActivity.class, start).setup().get();
        BandwidthDeviceCheckTestingViewModel bandwidth =
                checks.viewModelProviderFactory.create(BandwidthDeviceCheckTestingViewModel.class);
        runUntil(() -> !bandwidth.getCheckModel().getDeviceChecksUserConfig().getUploadBaseUrl().isEmpty());
        bandwidth.filesDir = checks.getCacheDir();

        TestObserver<Boolean> run = bandwidth.runBandwidthCheck().test();
        runUntil(() -> run.valueCount() > 0);

        assertEquals(CheckStatus.PASS, bandwidth.getCheckModel().getStatus());
    }

    /** The user's visible button with this text, once the shown check offers it. */
    private static View button(DeviceChecksActivity checks, String text) {
        ArrayList<View> found = new ArrayList<>();
        runUntil(() -> {
            found.clear();
            checks.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        StandInApp.nextFrame();
        return found.get(0);
    }

    @Test
    public void aFailedBandwidthUploadOffersTheCheckAgain() {
        StandInApp.signIn();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DeviceChecksActivity.class)
                .putExtra(UserQuestionSet.USER_QUESTION_SET_DATA, StandInApp.questionSet("qs-1"));
        DeviceChecksActivity checks = Robolectric.buildActivity(DeviceChecksActivity.class, start).setup().get();
        DeviceChecksUserConfig config = checks.viewModelProviderFactory.create(BandwidthDeviceCheckTestingViewModel.class)
                .getCheckModel().getDeviceChecksUserConfig();
        runUntil(() -> !config.getUploadBaseUrl().isEmpty());
        // An address the server does not know, so it refuses the test file.
        config.setUploadBaseUrl(server.baseUrl() + "no-such-bucket");

        button(checks, "Start test").performClick();
        runUntil(() -> StandInApp.shown(checks) instanceof BandwidthCheckFailingFragment);
        button(checks, "Try again").performClick();
        runUntil(() -> StandInApp.shown(checks) instanceof BandwidthDeviceCheckFragment);

        assertFalse(checks.isFinishing());
    }
}
