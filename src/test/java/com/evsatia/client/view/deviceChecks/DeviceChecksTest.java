package com.evsatia.client.view.deviceChecks;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.quiz.status.CheckStatus;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckTestingViewModel;

import io.reactivex.observers.TestObserver;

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
}
