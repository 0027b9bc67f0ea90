/*
 * Shows the editable user profile and turns user actions into the intent streams the presenter
 * reads. saveIntent writes the latest text of the three fields into the held profile and emits it
 * on each toolbar menu click. photoPickIntent emits image file paths that onActivityResult pushes.
 * render shows error, loading or content, and showProfile fills the fields. saveIntent reads
 * saveClicks, which only onViewReady assigns, so onViewReady has to run before saveIntent is
 * called.
 */
package com.evsatia.client.presentation.profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evsatia.client.R;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.core.model.UserProfile;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import com.annimon.stream.Optional;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProfileEditFragment extends BaseFragment<ProfileEditView, ProfileEditPresenter>
        implements ProfileEditView {

    /**
     * ProfileEditFragment$$ViewBinder assigns these fields directly, so they cannot be private.
     */
    Toolbar mToolbar;
    ErrorView mError;
    ProgressBar mLoading;
    View mContent;
    ImageView mAvatar;
    EditText mFirstName;
    EditText mLastName;
    EditText mEmail;

    /**
     * Set when photoPickIntent's observable is subscribed, and null until then.
     */
    private ObservableEmitter<String> photoEmitter;
    private File photoFile;

    /**
     * This is the working profile that the save stream fills and emits, and showProfile replaces
     * it with a copy of each rendered profile.
     */
    private UserProfile profile;
    private Observable<Object> saveClicks;

    @Override
    public Observable<Object> loadIntent() {
        return Observable.just("");
    }

    @Override
    public Observable<UserProfile> saveIntent() {
        // combineLatest emits only after all three fields have emitted, and textChanges emits the
        // current text on subscribe. Typing one letter into the first name yields the new first
        // name together with the unchanged last name and email.
        final Observable<Optional<UserProfile>> updates =
                Observable.combineLatest(
                        RxTextView.textChanges(mFirstName).map(CharSequence::toString),
                        RxTextView.textChanges(mLastName).map(CharSequence::toString),
                        RxTextView.textChanges(mEmail).map(CharSequence::toString),
                        (firstName, lastName, email) -> {
                            // Emissions before a profile exists are dropped by the filter below.
                            if (profile == null) return Optional.<UserProfile>empty();

                            // The held profile is changed in place, so each emission is that same
                            // object.
                            profile.firstName = firstName;
                            profile.lastName = lastName;
                            profile.email = email;
                            return Optional.of(profile);
                        })
                        .filter(Optional::isPresent);

        // Clicks that come before any update are dropped. Each later click emits the profile as of
        // the latest text change.
        return saveClicks.withLatestFrom(updates, (o, profileOpt) -> profileOpt.get());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_edit;
    }

    @Override
    public Observable<String> photoPickIntent() {
        return Observable.create(emitter -> photoEmitter = emitter);
    }

    void showPictureChooser() {
        // Avatar clicks are bound but picking a picture is not implemented
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 143) {
            photoEmitter.onNext(photoFile.getAbsolutePath());
        } else if (requestCode == 142
                && data != null) {
            try {
                // A null stream is turned into FileNotFoundException so it shares that log path.
                InputStream inputStream
                        = getActivity().getContentResolver().openInputStream(data.getData());

                if (inputStream == null)
                    throw new FileNotFoundException();

                try {
                    // The picked image is copied into a new file in 1024-byte chunks until read
                    // returns -1, so the presenter receives a plain file path.
                    File temp = RxUtils.createImageFile(getActivity());
                    FileOutputStream outputStream = new FileOutputStream(temp);
                    try {
                        byte[] buf = new byte[1024];
                        int read;
                        while ((read = inputStream.read(buf)) != -1)
                            outputStream.write(buf, 0, read);
                    } finally {
                        // Closed in finally so the file is released even when a write fails.
                        outputStream.close();
                    }

                    // Emitted only after the output stream is closed, so the file is complete.
                    photoEmitter.onNext(temp.getAbsolutePath());
                } finally {
                    inputStream.close();
                }

            } catch (FileNotFoundException e) {
                Log.e("ProfileEditFragment", "Unable to find gallery photo that you wanted");
            } catch (IOException e) {
                Log.e("ProfileEditFragment", "Unable to create a temporary file to download image into");
            } catch (SecurityException e) {
                // A SecurityException from the content resolver goes to Tracker instead of the
                // log.
                Tracker.logException(e);
            }
        }
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        // A blank profile lets the save stream emit before the first profile renders.
        profile = new UserProfile();
        RxUtils.setNavigationBack(getEventBus(), mToolbar);
        mToolbar.inflateMenu(R.menu.fragment_profile_edit);
        // Create the save clicks intent
        saveClicks = Observable.create(emitter ->
                mToolbar.setOnMenuItemClickListener(item -> {
                    emitter.onNext("");
                    return true;
                }));
    }

    @Override
    public ProfileEditPresenter createPresenter() {
        return BaseApplication.component.profileEditPresenter();
    }

    @Override
    public void render(ProfileEditState viewState) {
        // Error wins over loading, and loading wins over profile. A state with none of them
        // changes nothing on screen.
        if (viewState.error != null)
            showError(viewState.error);
        else if (viewState.loading)
            showLoading();
        else if (viewState.profile != null) {
            showProfile(viewState.profile);
        }
    }

    private void showLoading() {
        mError.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.INVISIBLE);
    }

    private void showError(Throwable error) {
        mError.setVisibility(View.VISIBLE);
        mError.setError(error);
        mLoading.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.INVISIBLE);
    }

    private void showProfile(UserProfile state) {
        mError.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
        mContent.setVisibility(View.VISIBLE);
        // The copy is stored before the setText calls below, so the text changes they cause are
        // written into that copy rather than into state.
        profile = state.copy();
        mFirstName.setText(state.firstName);
        mLastName.setText(state.lastName);
        mEmail.setText(state.email);
        // With no avatar URL the image view keeps whatever it showed before.
        if (state.getAvatarUrl() != null) {
            DrawableTypeRequest request = Glide.with(getActivity()).load(state.getAvatarUrl());
            request.centerCrop();
            request.into(mAvatar);
        }
    }
}
