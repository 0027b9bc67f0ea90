package com.evsatia.client.view.deviceChecks;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.evsatia.client.di.providers.DeviceChecksUserConfig;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.view.deviceChecks.audio.AudioCheckPassedFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthCheckFailingFragment;
import com.evsatia.client.view.deviceChecks.bandwidth.BandwidthDeviceCheckFragment;
import com.evsatia.client.view.deviceChecks.results.VideoCheckTestPassedFragment;
import com.evsatia.client.quiz.QuestionState;
import com.evsatia.client.quiz.status.CheckStatus;
import com.evsatia.client.viewModel.deviceChecks.VideoQualityViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device checks before a video interview, the camera and microphone granted (VideoInterviewTest
 * passes them all from the application card): the video quality test is skipped where the
 * interview allows it, and a failed bandwidth upload offers the check again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceChecksTest extends StandInServerTest {

    private static DeviceChecksActivity open() {
        StandInApp.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DeviceChecksActivity.class)
                .putExtra(UserQuestionSet.USER_QUESTION_SET_DATA, StandInApp.questionSet("qs-1"));
        DeviceChecksActivity checks = Robolectric.buildActivity(DeviceChecksActivity.class, start).setup().get();
        StandInApp.deviceChecksConfig(checks);
        return checks;
    }

    /** The video quality check's state, which the screens share. */
    private static QuestionState videoQuality(DeviceChecksActivity checks) {
        return ReflectionHelpers.getField(checks.viewModelProviderFactory.create(VideoQualityViewModel.class), "videoModel");
    }

    /** Passes the bandwidth and audio checks and the video check's introduction, up to the video quality test. */
    private static void toTheVideoQualityTest(DeviceChecksActivity checks) {
        StandInApp.tapText(checks, "Start test");
        StandInApp.tapText(checks, "Continue");
        StandInApp.tapText(checks, "Continue");
        StandInApp.tapText(checks, "Start Recording");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StandInApp.tapText(checks, "Submit Recording");
        runUntil(() -> StandInApp.shown(checks) instanceof AudioCheckPassedFragment);
        StandInApp.tapText(checks, "Next Test");
        StandInApp.tapText(checks, "Continue");
    }

    @Test
    public void skippingTheVideoQualityTestGoesStraightToItsPassedPage() {
        DeviceChecksActivity checks = open();
        toTheVideoQualityTest(checks);
        StandInApp.tapText(checks, "Skip test");
        assertTrue(StandInApp.shown(checks) instanceof VideoCheckTestPassedFragment);
        assertEquals(CheckStatus.SKIP, videoQuality(checks).getStatus());
    }

    @Test
    public void aFailedBandwidthUploadOffersTheCheckAgain() {
        DeviceChecksActivity checks = open();
        DeviceChecksUserConfig config = StandInApp.deviceChecksConfig(checks);
        // An address the server does not know, so it refuses the test file.
        config.setUploadBaseUrl(server.baseUrl() + "no-such-bucket");

        StandInApp.tapText(checks, "Start test");
        runUntil(() -> StandInApp.shown(checks) instanceof BandwidthCheckFailingFragment);
        StandInApp.tapText(checks, "Try again");
        runUntil(() -> StandInApp.shown(checks) instanceof BandwidthDeviceCheckFragment);

        assertFalse(checks.isFinishing());
        // Shown again, the check starts again.
        StandInApp.tapText(checks, "Start test");
        runUntil(() -> !(StandInApp.shown(checks) instanceof BandwidthDeviceCheckFragment));
        assertFalse(StandInApp.shown(checks) instanceof BandwidthDeviceCheckFragment);
    }
}
