/*
 * Defines the screens FlowControlPresenter can switch to. The presenter calls exactly one of them
 * for each routing outcome and passes along invite, candidate and marketplace data.
 */
package com.evsatia.client.flow;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.evsatia.client.core.model.CandidateData;
import com.evsatia.client.presentation.markeplace.MarketplaceFlow;
import com.evsatia.client.presentation.markeplace.MarketPlaceInternalTransferData;

public interface FlowControlView extends MvpView {
    void showPregameInstructions();

    void showReadyToPlay();

    void showContactSupport();

    void showTalentMarketplace();

    void showWelcomeScreen();

    void showCandidateDetails(CandidateData candidate);

    /**
     * The final flag is true only for gs. invites. The second argument carries either a path
     * segment or null.
     */
    void showGameSession(CandidateData candidate, String onboardingUrl, String inviteHash, String email, String companyName, String country, MarketplaceFlow marketplaceFlow, Boolean needMatchedPyToken);

    void showMarketplaceTransfer(MarketPlaceInternalTransferData data);

    void showPolicyPage(String url);

    void showClientSpecificView(String rType, String resouceId);

    void showGamesPrompt(String companyName, String inviteHash, String email);

    /**
     * The fourth flag is true on the multiple-applications branches; landOnMarketplace is true
     * only when a flow is given and asks for it.
     */
    void showGames(String companyName, String email, String inviteHash, boolean arcade2Ready, boolean landOnMarketplace, MarketplaceFlow flow);

    void showError(Throwable error);

    /**
     * Receives an empty string when no group settings are available.
     */
    void showReplayPrompt(String companyIconUrl);

    void showMarketplaceOnboarding(String rtype, String resourceId);

    void showLoadError(Throwable userError);

    void showAttachOrders();

    void showExitScreen();

    void showEmailNotification();

}
