package com.evsatia.client.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.di.DaggerAppComponent;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.presentation.videostep.VideoStepView;
import com.evsatia.client.presentation.videostep.VideoStepViewState;
import com.evsatia.stub.StubServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Points the running app at an in-process stand-in server and runs its main looper. */
public final class StandInApp {

    private StandInApp() {
    }

    /** The graph built at start-up holds clients for the configured address, so a new one is built. */
    public static void pointAt(StubServer server) {
        AppConfig.get().serverUrl = server.baseUrl();
        AppConfig.get().irelandServerUrl = server.baseUrl();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        BaseApplication.component = DaggerAppComponent.builder().application(app).build();
        // The screens' injectors come from the application, so it takes the new graph too.
        BaseApplication.component.inject(app);
    }

    /** Signs the demo user in through the app's SessionManager, as the sign-in screen does. */
    public static void signIn() {
        TestObserver<?> signIn = BaseApplication.component.sessionManager()
                .login("demo@example.com", "demo-pass-123", new CandidateData()).test();
        runUntil(() -> signIn.valueCount() > 0);
    }

    /** Runs the main looper until the activity starts another one, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The fragment a screen shows, or null before it shows one. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                : activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** A user's question set from the server, read as the video step's screens read it. */
    public static UserQuestionSet questionSet(String id) {
        VideoStepViewState[] loaded = new VideoStepViewState[1];
        BaseApplication.component.videoStepPresenter().attachView(new VideoStepView() {
            @Override public Observable<String> getQuestionSetIds() { return Observable.just(id); }
            @Override public void render(VideoStepViewState state) { loaded[0] = state; }
        });
        runUntil(() -> loaded[0] != null && loaded[0].userQuestionSet != null);
        return loaded[0].userQuestionSet;
    }

    /** The video interview's question card under this heading, once the questions list shows it. */
    public static View questionCard(View root, String heading) {
        View[] found = new View[1];
        runUntil(() -> (found[0] = findCard(root, heading)) != null);
        return found[0];
    }

    private static View findCard(View view, String heading) {
        if (view.getId() == R.id.root && heading.contentEquals(((TextView) view.findViewById(R.id.questionNumberHeading)).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findCard(((ViewGroup) view).getChildAt(i), heading);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Data binding wires a screen's clicks on the frame after it binds; a user's tap comes later. */
    public static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper, its clock included, until the condition holds or ten seconds pass. */
    public static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
