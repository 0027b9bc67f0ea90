/*
 * Binds the nine views of a CompanyVideoActivity after the parent binder has bound its own. The
 * continue button and the video click overlay are wired to the activity's handlers through
 * debouncing click listeners. The returned unbinder keeps references to those two clickable views,
 * but its unbind does nothing, so the fields and listeners stay attached.
 */
package com.evsatia.client.presentation.video.preinterview.companyVideo;

import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsatia.client.presentation.EvsatiaActivity$$ViewBinder;
import com.evsatia.client.presentation.shared.ErrorView;

import sdk.pendo.io.R;

public class CompanyVideoActivity$$ViewBinder<T extends CompanyVideoActivity> extends EvsatiaActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    // Typed as CompanyUnbinder rather than Unbinder so the two clickable views can be stored on
    // it.
    CompanyUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    finder.castView(view, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
    view = (View) finder.findRequiredView(source, R.id.error, "field 'mError'");
    finder.castView(view, R.id.error, "field 'mError'");
    target.mError = (ErrorView) view;
    // The description names both the field and the click method, so a missing view reports both.
    view = (View) finder.findRequiredView(source, R.id.continueBtn, "field 'mContinue' and method 'onContinueButtonClick'");
    finder.castView(view, R.id.continueBtn, "field 'mContinue'");
    target.mContinue = (Button) view;
    unbinder.continueView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps into a single doClick,
    // so a double tap calls onContinueButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onContinueButtonClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.companyLogo, "field 'mCompanyLogo'");
    finder.castView(view, R.id.companyLogo, "field 'mCompanyLogo'");
    target.mCompanyLogo = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.video, "field 'mVideo'");
    finder.castView(view, R.id.video, "field 'mVideo'");
    target.mVideo = (VideoView) view;
    // mVideoClick is declared as a plain View, so there is no castView step before assigning it.
    view = (View) finder.findRequiredView(source, R.id.videoClick, "field 'mVideoClick' and method 'onVideoClick'");
    target.mVideoClick = view;
    unbinder.videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onVideoClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.companyVideoFrame, "field 'mVideoFrame'");
    finder.castView(view, R.id.companyVideoFrame, "field 'mVideoFrame'");
    target.mVideoFrame = (PercentFrameLayout) view;
    view = (View) finder.findRequiredView(source, R.id.videoLL, "field 'mVideoLL'");
    finder.castView(view, R.id.videoLL, "field 'mVideoLL'");
    target.mVideoLL = (LinearLayout) view;
    return unbinder;
  }

  protected CompanyUnbinder<T> createUnbinder(T target) {
    return new CompanyUnbinder<>(target);
  }

  protected static class CompanyUnbinder<T extends CompanyVideoActivity> implements Unbinder {
    /**
     * Holds the click-bound views; unbind neither clears them nor removes their listeners.
     */
    View continueView;

    View videoClickView;

    protected CompanyUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
