/*
 * Combines the edit screen's three intent streams into one sequence of rendered states. A load
 * emits a loading event and then the result of fetchUser(true). A picked photo is scaled and
 * uploaded, and then the profile is fetched again. A save sends the profile to updateUserProfile.
 * Each branch produces a TypedValue2 tagged with a Status, and scan runs reduce over these to
 * build the ProfileEditState passed to render.
 */
package com.evsatia.client.presentation.profile.edit;

import android.app.Application;
import android.content.Context;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.auth.SessionManager;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.support.api.ApiManager;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.Observable;

import java.io.File;
import javax.inject.Inject;

public class ProfileEditPresenter extends MviBasePresenter<ProfileEditView, ProfileEditState> {
    private ApiManager apiService;
    private Context context;
    private SessionManager profileRepository;

    @Inject
    public ProfileEditPresenter(Application application, ApiManager apiService, SessionManager profileRepository) {
        this.apiService = apiService;
        // The application context, used for the temporary image files in uploadPhoto.
        this.context = application;
        this.profileRepository = profileRepository;
    }

    @Override
    protected void bindIntents() {
        Observable<Object> loadIntent = intent(ProfileEditView::loadIntent);

        // Both branches react to each load: the loading state goes out at once, and the loaded or
        // error state follows when the fetch finishes.
        Observable<TypedValue2> loadIntentEvent = Observable.merge(
            loadIntent.map(o -> ProfileEditState.loadingState()),
            loadIntent.flatMap(o -> profileRepository.fetchUser(true)).map(result -> {
                if(result.hasError()) return ProfileEditState.errorState(result.error);
                return ProfileEditState.loadedState(result.value);
            })
        );

        // Failed uploads are filtered out, so they produce no state and the screen keeps its
        // current one.
        Observable<TypedValue2> photoObservable = intent(ProfileEditView::photoPickIntent)
                .flatMap(photoPath -> uploadPhoto(context, photoPath))
                .filter(result -> !result.hasError())
                .map(result -> ProfileEditState.loadedState(result.value));

        // Failed saves render an error state; a successful save re-renders the returned
        // profile.
        Observable<TypedValue2> saveObservable = intent(ProfileEditView::saveIntent)
                .flatMap(profile -> profileRepository.updateUserProfile(profile))
                .map(result -> {
                    if(result.hasError()) return ProfileEditState.errorState(result.error);
                    return ProfileEditState.loadedState(result.value);
                });


        Observable<TypedValue2> initialStateObservable = Observable.merge(
                loadIntentEvent,
                photoObservable,
                saveObservable
        );

        // scan emits its seed first, so the view first renders an empty state. render leaves the
        // screen unchanged for it because it has no error, no loading flag and no profile.
        subscribeViewState(initialStateObservable
                .scan(new ProfileEditState(), (viewState, next) -> reduce(viewState, next)), ProfileEditView::render);
    }

    // Every update builds a fresh state; the previous one is not carried over
    private static ProfileEditState reduce(ProfileEditState prev, TypedValue2 next) {
        // For example, an ERROR event yields a state with only error set, so a loaded profile is
        // not kept beside the error.
        ProfileEditState result = new ProfileEditState();
        switch ((ProfileEditState.Status) next.type) {
            case LOADED:
                result.profile = (UserProfile) next.getFirst();
                return result;
            case ERROR:
                result.error = (Throwable) next.getFirst();
                return result;
            case LOADING:
                result.loading = true;
                return result;
        }
        // Reached only for a Status constant that has no case above.
        throw new RuntimeException("We shouldn't be here " + next.type.toString());
    }

    /**
     * The steps run in order: make a temp file, scale the picked image into it, look up the
     * current user for its profileId, upload the file as image/jpeg, then fetch the user again.
     */
    private Observable<Result<UserProfile>> uploadPhoto(Context context, String photoFile) {
        File temp = RxUtils.createImageFile(context);

        if (temp == null)
            return Observable.just(Result.failure(new Exception("Could not create temp image")));

        // A false result from scaleBitmap ends here as a failure Result.
        if (!RxUtils.scaleBitmap(photoFile, temp.getAbsolutePath(), 900))
            return Observable.just(Result.failure(new Exception("Could not resize image")));

        // The upload response itself is not used, and the profile from getCurrentUser(true)
        // becomes the success value. Errors anywhere in the chain become a failure Result, so the
        // photo stream keeps running.
        return profileRepository.getCurrentUser(false)
                .flatMap(userProfile -> {
                    RequestBody imageBody
                            = RequestBody.create(MediaType.parse("image/jpeg"), temp);
                    return RxUtils.fromRetrofitResult(apiService.getEvsatiaApi()
                            .uploadAvatar(userProfile.profileId, imageBody));
                })
                .flatMap(result ->
                        profileRepository.getCurrentUser(true))
                .map(Result::success)
                .onErrorReturn(Result::failure);
    }
}
