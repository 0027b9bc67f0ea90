/*
 * Loads the profile screen. Each load intent emits a loading state and starts five independent
 * fetches: the profile, the games, the top matches, the first work position and the first
 * education. Each result becomes a partial ProfileViewState whose kind names its section. scan
 * with ProfileViewState.merge folds these into one accumulated state that is rendered after every
 * step, so sections fill in as their fetches complete.
 */
package com.evsatia.client.presentation.profile.mvi;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.core.GameRepository;
import com.evsatia.client.core.MatchRepository2;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.profile.Education;
import com.evsatia.client.profile.WorkPosition;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;
import javax.inject.Inject;

public class ProfilePresenter extends MviBasePresenter<ProfileView, ProfileViewState> {
    private SessionManager profileRepository;
    private MatchRepository2 summaryRepository;
    private GameRepository matchRepository;
    private ApiManager apiClient;

    @Inject
    public ProfilePresenter(SessionManager profileRepository, GameRepository matchRepository, MatchRepository2 summaryRepository, ApiManager apiClient) {
        this.profileRepository = profileRepository;
        this.summaryRepository = summaryRepository;
        this.matchRepository = matchRepository;
        this.apiClient = apiClient;
    }

    @Override
    protected void bindIntents() {
        Observable<Object> loadIntent = intent(ProfileView::loadIntent);

        // mergeArray passes results on in the order they finish, not in the order listed.
        Observable<ProfileViewState> initialIntent = Observable.mergeArray(
                loadIntent.map(o -> ProfileViewState.loading()),
                loadIntent.flatMap(o -> profileRepository.fetchUser(true))
                        .map(result -> {
                            if(result.hasError()) return ProfileViewState.profileFailed(result.error);
                            return ProfileViewState.profileLoaded(result.value);
                        }).onErrorReturn(ProfileViewState::profileFailed),
                loadIntent.flatMap(o -> matchRepository.getGames())
                        .map(ProfileViewState::entriesLoaded),
                loadIntent.flatMap(o -> summaryRepository.getTopMatches())
                        .map(ProfileViewState::insightsLoaded),
                loadIntent.flatMap(o -> profileRepository.fetchUser(false))
                        .<Result<List<WorkPosition>>>flatMap(result -> {
                            // The profileId comes from fetchUser(false). A failed lookup is passed
                            // on as a failure without calling the positions API.
                            if (result.hasError()) return Observable.just(Result.failure(result.error));
                            return RxUtils.fromRetrofitResult(apiClient.getEvsatiaApi().getPositions(result.value.profileId));
                        })
                        .map(result -> {
                            if (result.hasError()) return ProfileViewState.matchFailed(result.error);

                            List<WorkPosition> match = result.value;
                            // Only the first position is shown, so [a, b] gives a, and an empty
                            // list gives a null match.
                            return ProfileViewState.matchLoaded(match.isEmpty() ? null : match.get(0));
                        })
                        .onErrorReturn(ProfileViewState::matchFailed),
                loadIntent.flatMap(o -> profileRepository.fetchUser(false))
                        .<Result<List<Education>>>flatMap(result -> {
                            if (result.hasError()) return Observable.just(Result.failure(result.error));
                            return RxUtils.fromRetrofitResult(apiClient.getEvsatiaApi().getEducations(result.value.profileId));
                        })
                        .map(result -> {
                            if (result.hasError()) return ProfileViewState.summaryFailed(result.error);

                            List<Education> summary = result.value;
                            // Same rule as for positions: the first education, or null when the
                            // list is empty.
                            return ProfileViewState.summaryLoaded(summary.isEmpty() ? null : summary.get(0));
                        })
                        .onErrorReturn(ProfileViewState::summaryFailed)
        );

        // scan without a seed passes the first emission through unchanged. merge then mutates and
        // returns that same object for each later emission.
        subscribeViewState(initialIntent.scan(ProfileViewState::merge), ProfileView::render);
    }
}
