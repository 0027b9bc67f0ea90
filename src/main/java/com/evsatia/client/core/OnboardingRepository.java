/*
 * Reports a user's onboarding progress from their profile. getOnboardingStatus takes the current
 * user from SessionManager and fetches that profile by profileId. isOnboardingComplete,
 * hasSeenExitScreen and getOnboardingStep each map that one stream to a flag or a step.
 * shouldShowExitScreen reads SessionManager.fetchProfile instead.
 */
package com.evsatia.client.core;

import com.evsatia.client.profile.Profile;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.repository.category.QuestionCategory;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;
import com.evsatia.client.support.api.ApiManager;

import io.reactivex.Observable;
import javax.inject.Inject;

/**
 * Handles onboarding progress
 */
public class OnboardingRepository {
    private ApiManager api;
    private SessionManager profileRepository;

    @Inject
    public OnboardingRepository(ApiManager api, SessionManager profileRepository) {
        this.api = api;
        this.profileRepository = profileRepository;
    }

    public Observable<Result<Profile>> getOnboardingStatus() {
        // switchMap drops a pending profile request when the session emits a new user, so only the
        // latest user's profile comes through.
        return profileRepository.getCurrentUser(false)
                .switchMap(result -> RxUtils.fromRetrofitResult(api.getEvsatiaApi()
                        .getProfile(result.profileId)))
                .map(result -> {
                    if (result.hasError()) return new Result<>(result.error);
                    return new Result<>(result.value);
                });
    }

    public Observable<Boolean> isOnboardingComplete() {
        // A null or failed status reports true, just as a finished profile does; otherwise all
        // three sections must be complete, so one unfinished section gives false.
        return getOnboardingStatus()
                .map(result -> result == null
                        || result.hasError()
                        || (result.value.experienceCompleted()
                            && result.value.generalInfoCompleted()
                            && result.value.skillsCompleted()));
    }

    public Observable<Boolean> shouldShowExitScreen() {
        return profileRepository.fetchProfile()
                .map(result -> {
                    if (result.value.showExitScreen()) return true;
                    return false;
                });
    }

    public Observable<Boolean> hasSeenExitScreen() {
        return getOnboardingStatus()
                .map(result -> {
                    // Any missing, failed or null status reports false, so only a loaded profile
                    // whose getSeenExitScreen is true gives true.
                    if (result == null || result.hasError() || result.value == null
                            || !result.value.getSeenExitScreen()) return false;
                    return true;
                });
    }

    public Observable<QuestionCategory> getOnboardingStep() {
        return getOnboardingStatus()
                .map(result -> {
                    // Sections are checked in a fixed order, general info, then skills, then work
                    // experience, and the first unfinished one is the step. Example: general done,
                    // skills and experience not done gives SKILL. An error, or all three done,
                    // gives NONE.
                    if (result == null || result.hasError()) return QuestionCategory.NONE;
                    if (!result.value.generalInfoCompleted()) return QuestionCategory.GENERAL;
                    if (!result.value.skillsCompleted()) return QuestionCategory.SKILL;
                    if (!result.value.experienceCompleted()) return QuestionCategory.WORK_EXPERIENCE;
                    else return QuestionCategory.NONE;
                });
    }
}
