/*
 * Wraps Evsatia API calls about applications, game results, reports, exit-screen data and position
 * interest, each turned into an Observable of Result. Most methods make one request and rebuild
 * the Result so its error or value passes through. isReadyForExit is the one combining step: it
 * joins two OnboardingRepository flags with a scan of the application summary for a completed
 * entry. markExitScreenSeen and updateProfile first take the current user from SessionManager and
 * send profile field updates under that user's profileId.
 */
package com.evsatia.client.core;

import com.evsatia.client.model.DiversityOptions;
import com.evsatia.client.model.application.Application2;
import com.evsatia.client.model.application.Application3;
import com.evsatia.client.model.application.SortingApplicationData;
import com.evsatia.client.model.application.Step;
import com.evsatia.client.model.application.PositionInterest;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.support.api.ApiManager;

import io.reactivex.Observable;

import java.util.HashMap;
import javax.inject.Inject;

/**
 * Handles Results, onboarding status and game progression
 */
public class ResultsRepository {
    private ApiManager api;
    private SessionManager profileRepository;
    private OnboardingRepository onboardingRepository;

    @Inject
    public ResultsRepository(ApiManager api,
                             SessionManager profileRepository,
                             OnboardingRepository onboardingRepository) {
        this.api = api;
        this.profileRepository = profileRepository;
        this.onboardingRepository = onboardingRepository;
    }

    /** Fetch game summary */
    public Observable<Result<Application2>> getSummary() {
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getApplications())
                .map(result -> {
                    // Rebuilding the Result keeps the error or the value and types it as the
                    // method's declared Result; the methods below repeat this pattern.
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    /** Fetch game results */
    public Observable<Result<Application2>> getGameResults() {
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getCommonApplications())
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    /** Fetch traits report */
    public Observable<Result<SortingApplicationData>> getReport(int gameId) {
        // Requests the position recommendation sets for gameId and returns them typed as
        // SortingApplicationData.
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getPositionRecommendationSets(gameId))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    /** Submit results */
    public Observable<Result<Step>> submitGameResults(int gameSubmissionId, int stepNumber, boolean useExisting) {
        // The request body nests one flag under a data key, giving {data:
        // {useExistingGameSubmissions: flag}}.
        HashMap<String, HashMap<String, Boolean>> body = new HashMap<>();
        HashMap<String, Boolean> data = new HashMap<>();
        // The flag sent is the negation of useExisting: passing true sends false, and passing
        // false sends true.
        data.put("useExistingGameSubmissions", !useExisting);
        body.put("data", data);

        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().updateApplicationStep(gameSubmissionId, stepNumber, body))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    /** Fetch completion status */
    public Observable<Result<Application3>> getCompletion(int gameSubmissionId) {
        // Fetches one application by gameSubmissionId, the same id that submitGameResults updates.
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getApplication(gameSubmissionId))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    /**
     * Reads the application summary and reports whether any entry is finished; a failed request
     * counts as not finished.
     */
    private Observable<Boolean> hasCompletedGame() {
        return getSummary()
                .map(result -> {
                    if (result.hasError()) return false;
                    for (int i = 0; i < result.value.data.size(); i++) {
                        // Returns true at the first entry whose status equals COM; an empty data
                        // list falls through to false.
                        if (result.value.data.get(i).getStatus().equals("COM")) return true;
                    }
                    return false;
                });
    }

    public Observable<Boolean> isReadyForExit() {
        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any of them emits. Ready means the exit screen should show, has not been seen and a game
        // is complete: shown true, seen false, complete true gives true, while seen true gives
        // false.
        return Observable.combineLatest(
                onboardingRepository.shouldShowExitScreen(),
                onboardingRepository.hasSeenExitScreen(),
                hasCompletedGame(),
                (isShown, isSeen, isComplete) -> isShown && !isSeen && isComplete);
    }

    /**
     * Sets seen_exit_screen on the current user's profile through updateProfileFields. A new user
     * emission replaces the pending request.
     */
    public Observable<Result<HashMap<String, Object>>> markExitScreenSeen() {
        HashMap<String, Object> body = new HashMap<>();
        // The body is built once and reused by every request the switchMap below makes.
        body.put("seen_exit_screen", true);

        return profileRepository.getCurrentUser(false)
                .switchMap(result -> RxUtils.fromRetrofitResult(api.getEvsatiaApi()
                        .updateProfileFields(result.profileId, body)))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    public Observable<Result<DiversityOptions>> getProgress() {
        // Fetches the exit screen data, typed as DiversityOptions, with no user id in the request.
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().getExitScreenData())
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    public Observable<Result<Void>> postSubmission(int jobId, String action) {
        // Packs jobId and action into one PositionInterest request body.
        PositionInterest requestBody = new PositionInterest(jobId, action);

        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().registerPositionInterest(requestBody))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    public Observable<Result<Object>> getUserStatus(int gameId) {
        // Calls clickOrderCallback for gameId and passes its untyped response through as a Result
        // of Object.
        return RxUtils.fromRetrofitResult(api.getEvsatiaApi().clickOrderCallback(gameId))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    /**
     * queryData is forwarded as is to updateProfileFields for the current profile id. switchMap drops
     * the pending request when the user emits again.
     */
    public Observable<Result<HashMap<String, Object>>> updateProfile(HashMap<String, Object> queryData) {
        return profileRepository.getCurrentUser(false)
                .switchMap(result -> RxUtils.fromRetrofitResult(api.getEvsatiaApi()
                        .updateProfileFields(result.profileId, queryData)))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }
}
