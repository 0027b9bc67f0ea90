/*
 * Sends the user from a launch or deep link to the first screen. On every resume and every new
 * intent, refreshIntentData reads the intent's extras and data URI and passes them to the
 * presenter's handleDeepLink, and the view methods here open the chosen screen. Most of them go
 * through navigateTo, which starts the Intent and finishes this activity only while resumed is
 * true. Otherwise the Intent waits in pendingIntent until the task posted in onResume starts it a
 * second later. Each new request overwrites the waiting one, so only the newest is started.
 */
package com.evsatia.client.ui.flowControl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evsatia.client.app.AppConfig;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.flow.FlowControlPresenter;
import com.evsatia.client.flow.FlowControlView;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.presentation.ContactSupportActivity;
import com.evsatia.client.presentation.authentication.AuthActivity;
import com.evsatia.client.presentation.games.play.PlayGamesActivity;
import com.evsatia.client.presentation.markeplace.MarketplaceClientSpecificActivity;
import com.evsatia.client.presentation.markeplace.TransferScreenFragment;
import com.evsatia.client.presentation.markeplace.MarketPlaceInternalTransferData;
import com.evsatia.client.presentation.markeplace.MarketplaceFlow;
import com.evsatia.client.presentation.onboarding.flow.OnboardingFlowActivity;
import com.evsatia.client.presentation.onboarding.UnattachedOrdersFragment;
import com.evsatia.client.presentation.openorders.OpenOrderActivity;
import com.evsatia.client.presentation.postGames.PostGamesActivity;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.activities.FrameActivity;
import com.evsatia.client.ui.activities.MvpEvsatiaActivity;
import com.evsatia.client.ui.activities.RootDetectedActivity;
import com.evsatia.client.ui.forceUpdate.ForceUpdateActivity;
import com.evsatia.client.view.emailVerification.EmailVerificationActivity;
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceActivity;
import com.evsatia.client.view.talentMarketplace.TalentMarketplaceTransferScreenActivity;
import com.scottyab.rootbeer.RootBeer;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.evsatia.client.R;

/**
 * Top level activity that allows routing to the initial screen.
 */
public class FlowControlActivity extends MvpEvsatiaActivity<FlowControlView, FlowControlPresenter>
        implements FlowControlView {

    /**
     * Newest navigation request not yet started. navigateTo and deferOrStart set it before
     * checking resumed and clear it after starting, so the delayed task in onResume finds null and
     * does not start the same Intent again.
     */
    private Intent pendingIntent;
    /**
     * Private; set to true one second after onResume and back to false in onPause. Until it is
     * true, navigation requests are only stored.
     */
    private boolean resumed;

    @BindView(R.id.error) ErrorView mError;

    @Override
    protected boolean shouldRegisterFlowReceiver() {
        return false;
    }

    @Override protected boolean shouldFinishOnSessionError() {
        return false;
    }

    /**
     * Tapping the error view re-runs routing with the deep link kept, because refreshIntentData is
     * called with false.
     */
    @Override public void showError(Throwable throwable) {
        mError.setVisibility(View.VISIBLE);
        mError.setError(throwable);
        mError.setOnClickListener(v -> refreshIntentData(false));
    }

    /**
     * Absent boolean extras read as false and absent strings as null. With forceFresh true, the
     * data URI is passed as null, so routing runs without the deep link; only showLoadError asks
     * for this.
     */
    private void refreshIntentData(boolean forceFresh) {
        boolean isCandidateInProgress = getIntent().getBooleanExtra("gamesCompleted", false);
        String inviteHash = getIntent().getStringExtra("inviteHash");
        String candidateFirstName = getIntent().getStringExtra("candidateFirstName");
        String candidateCompanyName = getIntent().getStringExtra("candidateCompanyName");
        boolean isUpdateNeeded = getIntent().getBooleanExtra("IsUpdateNeeded", false);
        String resourceId = getIntent().getStringExtra("resource_id");
        String resourceType = getIntent().getStringExtra("resource_type");
        boolean isOpenMarketplace = getIntent().getBooleanExtra("landOnMarketplace", false);
        MarketplaceFlow marketplaceFlow = getIntent().getParcelableExtra("TalentMarketplaceTransfer");
        // Without a parcelled transfer, a flow is built from the loose resource_id, resource_type
        // and landOnMarketplace extras, with its other two flags false.
        if (marketplaceFlow == null) {
            marketplaceFlow = new MarketplaceFlow(resourceId, resourceType, isOpenMarketplace, false, false);
        }
        // A transfer's resource is kept, so a launch without the extras (after onboarding) still
        // opens it; the presenter reads these keys when the flow carries none.
        if (marketplaceFlow.getResourceId() != null && marketplaceFlow.getResourceType() != null) {
            getAppComponent().putString("MarketplaceResourceId", marketplaceFlow.getResourceId());
            getAppComponent().putString("MarketplaceResourceType", marketplaceFlow.getResourceType());
        }
        getPresenter().handleDeepLink(isCandidateInProgress,
                forceFresh ? null:getIntent().getData(),
                inviteHash, candidateFirstName,
                candidateCompanyName, isUpdateNeeded, marketplaceFlow);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without this call getIntent would keep returning the original launch intent, and
        // refreshIntentData would ignore the new extras.
        setIntent(intent);
        refreshIntentData(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshIntentData(false);
        // A pending navigation is only started one second after resume.
        new Handler(getMainLooper())
                .postDelayed(() -> {
                    resumed = true;
                    if (pendingIntent != null) {
                        // navigateTo stores the Intent again and, with resumed now true, starts
                        // it, clears pendingIntent and finishes this activity.
                        navigateTo(pendingIntent);
                    }
                }, 1000);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_control);
        ButterKnife.bind(this);

        // INVISIBLE keeps the error view's layout space until showError makes it visible.
        mError.setVisibility(View.INVISIBLE);
        // A rooted phone goes straight to the root screen; finishing here skips onResume, so no
        // routing follows to replace it.
        if (new RootBeer(this).isRooted()) {
            startActivity(new Intent(this, RootDetectedActivity.class));
            finish();
        }
    }

    /**
     * FrameActivity learns which fragment to show from the gotoTarget extra, here the
     * unattached-orders fragment's tag.
     */
    @Override public void showAttachOrders() {
        Intent intent = new Intent(this, FrameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gotoTarget", UnattachedOrdersFragment.Companion.getTAG());
        intent.putExtras(bundle);
        navigateTo(intent);
    }

    @Override public void showExitScreen() {
        navigateTo(new Intent(this, OpenOrderActivity.class));
    }

    @Override public void showReadyToPlay() {
        navigateTo(new Intent(this, ForceUpdateActivity.class));
    }

    public void openPlayGames(String enableGame, String resourceType) {
        navigateTo(new Intent(this, PlayGamesActivity.class));
    }

    @Override public void showGamesPrompt(String candidateTalentFlow, String resourceId, String resourceType) {
        if (candidateTalentFlow != null) {
            openPlayGames(resourceId, resourceType);
        } else {
            navigateTo(new Intent(this, PlayGamesActivity.class));
        }
    }

    @Override
    public void showCandidateDetails(CandidateData candidateData) {

    }

    /**
     * The extras use the same resource_id and resource_type keys that refreshIntentData reads.
     * Note that the parameters come type first, then id.
     */
    @Override public void showMarketplaceOnboarding(String resourceType, String resourceId) {
        Intent intent = new Intent(this, TalentMarketplaceActivity.class);
        intent.putExtra("resource_id", resourceId);
        intent.putExtra("resource_type", resourceType);
        navigateTo(intent);
    }

    @Override public void showClientSpecificView(String resourceType, String resourceId) {
        Intent intent = new Intent(this, MarketplaceClientSpecificActivity.class);
        intent.putExtra("resource_id", resourceId);
        intent.putExtra("resource_type", resourceType);
        navigateTo(intent);
    }

    /**
     * The talent-platform flag wins: when it is true, PostGamesActivity is opened with the
     * marketplace extras. Otherwise a non-null market shows the enable dialog instead, whose
     * continue button leads to the exit screen, and a null market opens PostGamesActivity.
     * Example: flag false and market non-null gives the dialog, and PostGamesActivity is not
     * started.
     */
    @Override public void showGames(
            String marketplaceFlowMarket,
            String marketplaceFlowUserState,
            String marketplaceFlowOnboardingUrl,
            boolean marketplaceFlowUseTalentPlatformApi,
            boolean isOpenMarketplace,
            MarketplaceFlow marketplaceTransfer) {
        Intent intent = new Intent(this, PostGamesActivity.class);
        intent.putExtra("landOnMarketplace", isOpenMarketplace);
        intent.putExtra("TalentMarketplaceTransfer", marketplaceTransfer);
        if (marketplaceFlowUseTalentPlatformApi) {
            navigateTo(intent);
        } else if (marketplaceFlowMarket != null) {
            showEnableDialog(marketplaceFlowUserState, marketplaceFlowOnboardingUrl);
        } else {
            navigateTo(intent);
        }
    }

    /**
     * Uses deferOrStart rather than navigateTo. Started at once, it leaves this activity open, but
     * if it has to wait, the delayed task in onResume starts it through navigateTo, which adds
     * CLEAR_TASK and finishes this activity.
     */
    @Override public void showTalentMarketplace() {
        deferOrStart(new Intent(this, TalentMarketplaceTransferScreenActivity.class));
    }

    @Override public void showMarketplaceTransfer(MarketPlaceInternalTransferData transferData) {
        Intent intent = new Intent(this, TransferScreenFragment.class);
        intent.putExtra("gotoTarget", "TransferScreenFragment");
        intent.putExtra("transfer_data", transferData);
        navigateTo(intent);
    }

    /**
     * Builds the sign-in intent. The candidate data and the referral and onboarding pair are added
     * only when present; the invite and candidate fields are always added, even when null.
     */
    @Override public void showGameSession(
            CandidateData flow,
            String marketplaceFlowMarket,
            String marketplaceFlowOnboardingUrl,
            String inviteHash,
            String candidateFirstName,
            String candidateCompanyName,
            MarketplaceFlow marketplaceTransfer,
            Boolean sortingLink) {
        Intent intent = new Intent(this, AuthActivity.class);

        if (flow != null) {
            intent.putExtra("taleoData", flow);
        }

        if (marketplaceFlowMarket != null) {
            intent.putExtra("referralCode", marketplaceFlowMarket);
            intent.putExtra("onboardingUrl", marketplaceFlowOnboardingUrl);
        }

        intent.putExtra("inviteHash", inviteHash);
        intent.putExtra("candidateFirstName", candidateFirstName);
        intent.putExtra("candidateCompanyName", candidateCompanyName);
        intent.putExtra("sortingLink", sortingLink);

        // An onboarding URL whose text includes talent-marketplace sets the app-wide
        // TalentMarketplaceTransfer flag. A URL without it leaves the flag as it was, since
        // nothing here sets it to false.
        if (flow != null && flow.onboardingUrl != null) {
            if (flow.onboardingUrl.contains("talent-marketplace")) {
                getAppComponent().putBoolean("TalentMarketplaceTransfer", true);
            }
        }

        if (marketplaceTransfer != null) {
            intent.putExtra("TalentMarketplaceTransfer", marketplaceTransfer);
        }

        navigateTo(intent);
    }

    @Override public void showEmailNotification() {
        navigateTo(new Intent(this, EmailVerificationActivity.class));
    }

    @Override
    public FlowControlPresenter createPresenter() {
        return BaseApplication.component.flowControlPresenter();
    }

    @Override public void showWelcomeScreen() {
        navigateTo(new Intent(this, OnboardingFlowActivity.class));
    }

    @Override public void showPregameInstructions() {
        Intent intent = new Intent(this, FrameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("gotoTarget", "PreGameInstrucFragment");
        intent.putExtras(bundle);
        navigateTo(intent);
    }

    @Override
    public void showContactSupport() {
        navigateTo(new Intent(this, ContactSupportActivity.class));
    }

    @Override
    public void showReplayPrompt(String testUrl) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.dialog_replay_flow, false);
        // Any dismissal of the dialog re-runs routing from the current intent.
        builder.dismissListener((DialogInterface dialog) -> {
            refreshIntentData(false);
        });
        MaterialDialog sharePopup = builder.build();
        View layout = sharePopup.getCustomView();

        // Yes and no only ask the presenter to reload the user state with true or false; they do
        // not close the dialog themselves.
        layout.findViewById(R.id.yes).setOnClickListener((v) ->
                getPresenter().loadUserState(true));

        layout.findViewById(R.id.no).setOnClickListener((v) ->
                getPresenter().loadUserState(false));

        ImageView img = (ImageView) layout.findViewById(R.id.image);

        // load the image into the dialog
        DrawableTypeRequest request = Glide.with(this).load(testUrl);
        request.fitCenter();
        request.into(img);

        sharePopup.show();
    }

    @Override
    public void showLoadError(Throwable throwable) {
        // Retry without the deep link data
        refreshIntentData(true);
    }

    @Override
    public void showPolicyPage(String terms) {
        StringBuilder serverLink = formServerLink(terms);
        RxUtils.openCustomTab(this, serverLink.toString());
    }

    /**
     * The stored countryApiKey picks the base URL: irelandApi selects the Ireland server, and any
     * other value selects the default server. terms is appended with no separator, so base B and
     * terms T give exactly BT. The key must be present, because switching on a null String throws
     * NullPointerException.
     */
    private StringBuilder formServerLink(String terms) {
        String api = getAppComponent().getString("countryApiKey");
        String url;
        switch (api) {
            case "irelandApi": {
                url = AppConfig.get().irelandServerUrl;
                break;
            }
            default: {
                url = AppConfig.get().serverUrl;
            }
        }
        StringBuilder serverLink = new StringBuilder(url);
        serverLink.append(terms);
        return serverLink;
    }

    /**
     * The dialog text fills required_games_complete with url and market. Continue dismisses the
     * dialog if it is still showing, then goes to the exit screen through navigateTo.
     */
    public void showEnableDialog(final String url, final String market) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.required_games_complete, url, market);
        builder.positiveText(R.string.btn_continue);
        builder.onPositive((dialog, which) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            showExitScreen();
        });
        builder.show();
    }

    /**
     * setFlags replaces any flags already on the Intent with no-animation. This activity is not
     * finished, so it stays beneath the started screen.
     */
    private void deferOrStart(Intent next) {
        this.pendingIntent = next;
        // If we are resume'd then we can just start here.
        if (resumed) {
            next.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(next);
            this.pendingIntent = null;
        }
    }

    /**
     * The destination is stored first so that a request made before resume is not lost. Once
     * resumed, REORDER_TO_FRONT and CLEAR_TASK are added to the Intent's existing flags, the
     * screen is started, and this activity finishes.
     */
    private void navigateTo(Intent destination) {
        this.pendingIntent = destination;
        // If we are resume'd then we can just start here.
        if (resumed) {
            destination.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            destination.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(destination);
            this.pendingIntent = null;
            finish();
        }
    }
}
