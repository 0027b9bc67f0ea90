package com.evsatia.client.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsatia.client.R;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.di.DaggerAppComponent;
import com.evsatia.client.di.providers.DeviceChecksUserConfig;
import com.evsatia.client.game.Game;
import com.evsatia.client.presentation.applications.ApplicationListActivity;
import com.evsatia.client.presentation.applications.ApplicationView;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.presentation.games.gameStep.GameStepActivity;
import com.evsatia.client.presentation.games.GamePagerView;
import com.evsatia.client.presentation.games.play.PlayGamesActivity;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.presentation.results.ResultsFragment;
import com.evsatia.client.model.video.UserQuestionSet;
import com.evsatia.client.presentation.videostep.VideoStepView;
import com.evsatia.client.presentation.videostep.VideoStepViewState;
import com.evsatia.client.ui.games.FillerFragment;
import com.evsatia.client.ui.games.NewGameActivity;
import com.evsatia.client.ui.games.ResultFragment;
import com.evsatia.client.view.deviceChecks.DeviceChecksActivity;
import com.evsatia.client.viewModel.deviceChecks.BandwidthDeviceCheckTestingViewModel;
import com.evsatia.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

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
        signIn("demo@example.com", "demo-pass-123");
    }

    /** Signs this user in through the app's SessionManager, as the sign-in screen does. */
    public static void signIn(String email, String password) {
        TestObserver<?> signIn = BaseApplication.component.sessionManager().login(email, password, new CandidateData()).test();
        runUntil(() -> signIn.valueCount() > 0);
    }

    /** Sends this request to the server as the signed-in user, from outside the app, and gives the server's answer. */
    public static JsonElement send(String method, String path, String json) throws IOException {
        String token = JsonParser.parseString(BaseApplication.component.keyValueStore().getString("session:authData"))
                .getAsJsonObject().get("access_token").getAsString();
        Request request = new Request.Builder().url(AppConfig.get().serverUrl + path).header("Authorization", "Bearer " + token)
                .method(method, RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new AssertionError(method + " " + path + ": " + response.code());
            return JsonParser.parseString(response.body().string());
        }
    }

    /** Opens the sign-in form on the auth screen, types this email and password, and submits. */
    public static void signInOnTheForm(AuthActivity auth, String email, String password) {
        nextFrame();
        touch(auth, auth.findViewById(R.id.login));
        View form = auth.findViewById(R.id.content);
        List<EditText> fields = new ArrayList<>();
        collectEditTexts(form, fields);
        type(auth, fields.get(0), email);
        type(auth, fields.get(1), password);
        touch(auth, form.findViewById(R.id.submit));
    }

    /** Types into a field as a user does: a tap on it, which must give it the focus, then the text. */
    public static void type(Activity activity, EditText field, String text) {
        touch(activity, field);
        if (!field.isFocused()) throw new AssertionError("The tap did not reach the field " + field);
        field.setText(text);
        nextFrame();
    }

    private static void collectEditTexts(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectEditTexts(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Answers the phone's dialog for the activity's last permission request, as the system does: all allowed, or all denied. */
    public static void answerPermissions(Activity activity, boolean allow) {
        Intent dialog = nextStarted(activity);
        if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) throw new AssertionError("No permission dialog, but " + dialog);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        nextFrame();
    }

    /** Runs the main looper until the activity starts another one, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Opens a game as a user does: the games list, swiped card by card until the game's card is in the
     * middle, its Play, then Continue on its instruction page (swiped to its last page) and on the pages
     * between it and the game. Returns the game's screen showing the game.
     */
    public static NewGameActivity openGame(String slug) {
        // FlowControlActivity picks the server on every start before any game screen opens.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");
        PlayGamesActivity list = Robolectric.buildActivity(PlayGamesActivity.class).setup().get();
        // Each state the list renders puts up a new list, so the one on the screen is read each time.
        runUntil(() -> list.findViewById(R.id.game_pager) != null && ((GamePagerView) list.findViewById(R.id.game_pager)).getAdapter().getCount() > 0);
        // The list opens the next required game on its own after half a second; the user came back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        while (shadowOf(list).getNextStartedActivity() != null) { }
        GamePagerView pager = list.findViewById(R.id.game_pager);
        View play = null;
        boolean back = false;
        // Towards the end of the list first, then back to its start, one card a swipe.
        for (int swipes = 0; play == null && swipes < 2 * pager.getAdapter().getCount(); swipes++) {
            int[] at = new int[2];
            for (int i = 0; i < pager.getChildCount(); i++) {
                View card = pager.getChildAt(i);
                card.getLocationInWindow(at);
                boolean middle = at[0] < list.getWindow().getDecorView().getWidth() / 2 && at[0] + card.getWidth() > list.getWindow().getDecorView().getWidth() / 2;
                // A game played already reads Complete, which opens it too.
                if (middle && card.getTag() instanceof Game && slug.equals(((Game) card.getTag()).slug)) {
                    play = card.findViewById(card.findViewById(R.id.play).isShown() ? R.id.play : R.id.complete);
                }
            }
            if (play != null) break;
            int before = pager.getCurrentItem();
            swipe(list, pager, back);
            back |= pager.getCurrentItem() == before;
        }
        if (play == null) throw new AssertionError("No card of " + slug + " came to the middle of the games list");
        touch(list, play);
        NewGameActivity game = Robolectric.buildActivity(NewGameActivity.class, nextStarted(list)).setup().get();
        nextFrame();
        // An instruction of several pages shows its Continue on the last one.
        View instructions = game.findViewById(R.id.pager);
        for (int page = 0; instructions != null && !game.findViewById(R.id.btn_continue).isShown() && page < 5; page++) {
            swipe(game, instructions, false);
        }
        touch(game, game.findViewById(R.id.btn_continue));
        nextFrame();
        for (Fragment page; (page = game.getSupportFragmentManager().findFragmentById(R.id.content)) instanceof FillerFragment
                || page instanceof ResultFragment; nextFrame()) {
            touch(game, button(page.getView()));
        }
        return game;
    }

    /** A swipe across the middle of a pager, towards its start (back) or its end, as a finger does it. */
    public static void swipe(Activity screen, View pager, boolean back) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f, from = at[0] + pager.getWidth() * (back ? 0.1f : 0.9f);
        float to = at[0] + pager.getWidth() * (back ? 0.9f : 0.1f);
        View window = screen.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for the screen's first application card and taps its button, which opens the card's next step. */
    public static void tapFirstCard(Activity screen) {
        runUntil(() -> first(screen.getWindow().getDecorView(), ApplicationView.class) != null);
        touch(screen, first(screen.getWindow().getDecorView(), ApplicationView.class).findViewById(R.id.submit));
    }

    /** Opens the games step from the first application card on the applications list. */
    public static ActivityController<GameStepActivity> openGamesStep() {
        ActivityController<ApplicationListActivity> list = Robolectric.buildActivity(ApplicationListActivity.class).setup();
        tapFirstCard(list.get());
        Intent gameStep = nextStarted(list.get());
        list.pause().stop();
        return Robolectric.buildActivity(GameStepActivity.class, gameStep).setup();
    }

    /** Waits, as a user does, until the view with this id shows on the screen, taps it and lets a frame pass. */
    public static void tapWhenShown(Activity activity, int id) {
        View[] view = new View[1];
        runUntil(() -> (view[0] = activity.findViewById(id)) != null && view[0].isShown());
        touch(activity, view[0]);
    }

    /** Waits until the screen shows a button reading this text, taps it and lets a frame pass. */
    public static void tapText(Activity activity, String text) {
        View[] found = new View[1];
        runUntil(() -> (found[0] = reading(activity.getWindow().getDecorView(), Button.class, text)) != null);
        if (found[0] == null) throw new AssertionError("No button \"" + text + "\" on " + activity);
        nextFrame();
        touch(activity, found[0]);
    }

    /** The first shown, enabled view of this type in a view's tree that reads this text. */
    public static <T extends TextView> T reading(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown() && view.isEnabled() && text.contentEquals(((TextView) view).getText())) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = reading(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first button in a view's tree. */
    public static Button button(View view) {
        return first(view, Button.class);
    }

    /** The first view of this type in a view's tree. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the game's submission and returns the insight its screen then shows. */
    public static String insightAfterSubmission(NewGameActivity game) {
        runUntil(() -> game.findViewById(R.id.text_insight) != null
                && ((TextView) game.findViewById(R.id.text_insight)).length() > 0);
        return ((TextView) game.findViewById(R.id.text_insight)).getText().toString();
    }

    /** The fragment a screen shows, or null before it shows one. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                : activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The device checks' settings once the profile has given them: the checks open without waiting for it. */
    public static DeviceChecksUserConfig deviceChecksConfig(DeviceChecksActivity checks) {
        DeviceChecksUserConfig config = checks.viewModelProviderFactory.create(BandwidthDeviceCheckTestingViewModel.class)
                .getCheckModel().getDeviceChecksUserConfig();
        runUntil(() -> !config.getUploadBaseUrl().isEmpty());
        if (config.getUploadBaseUrl().isEmpty()) throw new AssertionError("No device checks settings from the profile");
        return config;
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

    /**
     * Signs this user in and opens the hub of a company with a single application, which lands on
     * the Results tab after the games; touches the tab of the Results page of this type and returns
     * the page once drawn.
     */
    public static <T extends Fragment> T resultsPage(String email, String password, Class<T> type) {
        signIn(email, password);
        // FlowControlActivity picks the server on every start before the hub opens.
        BaseApplication.component.keyValueStore().putString("countryApiKey", "generalCountryApi");
        PostGamesActivity hub = Robolectric.buildActivity(PostGamesActivity.class).setup().get();
        runUntil(() -> shown(hub) instanceof ResultsFragment && ((TabLayout) hub.findViewById(R.id.tabs)).getTabCount() == 2);
        Object[] page = new Object[1];
        for (int tab = 0; page[0] == null && tab < 2; tab++) {
            touch(hub, ((ViewGroup) ((TabLayout) hub.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab));
            // The pager slides to the page over the frames the phone draws; Robolectric draws none, so they are drawn here.
            ViewPager pager = hub.findViewById(R.id.pager);
            View window = hub.getWindow().getDecorView();
            Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            runUntil(() -> {
                window.draw(frame);
                return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
            });
            for (Fragment f : shown(hub).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) page[0] = f;
            }
        }
        return type.cast(page[0]);
    }

    /** The texts of the views with this id in each of a list's rows, first to last, scrolling to each as a user does. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            nextFrame();
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        list.scrollToPosition(0);
        nextFrame();
        return out;
    }

    /**
     * ButterKnife's debounced taps share one static flag, set again by a runnable the tap posts; a tap
     * at the end of an earlier test leaves it unset once that test's looper is gone, and every later
     * debounced tap in the same sandbox would be dropped. Each test starts with taps enabled.
     */
    public static void enableDebouncedTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a view as a finger does: down and up at its centre, dispatched through the window, so
     * the tap lands on whatever the screen has there (a view without a size never gets it). A view
     * out of sight is first scrolled into it, as a user scrolls to it.
     */
    public static void touch(Activity activity, View view) {
        touchAt(activity, view, view.getWidth() / 2f);
    }

    /** Taps the spinner, scrolls its pop-up list to the entry as a user does, and taps the entry. */
    public static void pick(Activity activity, Spinner spinner, int position) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        int before = windows.size();
        touch(activity, spinner);
        // The pop-up list is the window the touch opens.
        runUntil(() -> windows.size() > before && first(windows.get(windows.size() - 1), ListView.class) != null);
        View popup = windows.get(windows.size() - 1);
        ListView list = first(popup, ListView.class);
        list.setSelection(position);
        nextFrame();
        touchIn(popup, list.getChildAt(position - list.getFirstVisiblePosition()));
        // The list takes the tap once the row has shown it pressed.
        runUntil(() -> spinner.getSelectedItemPosition() == position);
        if (spinner.getSelectedItemPosition() != position) throw new AssertionError("The tap did not pick entry " + position + " of " + spinner);
    }

    /**
     * Taps a view in a window of its own (a dialog's, a spinner's pop-up list) as touch does in the
     * activity's: down and up at its centre, dispatched through that window's root view.
     */
    public static void touchIn(View window, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        nextFrame();
        Rect at = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) window).offsetDescendantRectToMyCoords(view, at);
        float x = at.exactCenterX(), y = at.exactCenterY();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        nextFrame();
    }

    /**
     * Taps a view as a finger does at this distance from its left edge, halfway down (a place
     * along a bar, say), dispatched through the window like touch.
     */
    public static void touchAt(Activity activity, View view, float x) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        nextFrame();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + x, y, 0));
        nextFrame();
    }
}
