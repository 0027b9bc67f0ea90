/*
 * Wires the views of the face-card layout into a FacesFragment's fields with ButterKnife's Finder.
 * bind looks up each of the six views by resource id in the given source, checks its type and
 * assigns it to the matching field. It then returns an unbinder whose unbind does nothing.
 */
package com.evsatia.client.ui.games.faces;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

public class FacesFragment$$ViewBinder<T extends FacesFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FacesFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field in its message, when the layout has no view
    // with this id, so all six ids must exist in the face-card layout.
    view = finder.findRequiredView(source, R.id.facecard_progress, "field 'mProgress'");
    finder.castView(view, R.id.facecard_progress, "field 'mProgress'");
    target.mProgress = (TextView) view;
    view = finder.findRequiredView(source, R.id.facecard_title, "field 'mTitle'");
    finder.castView(view, R.id.facecard_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.facecard_image, "field 'mImage'");
    finder.castView(view, R.id.facecard_image, "field 'mImage'");
    target.mImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.facecard_story, "field 'mStory'");
    finder.castView(view, R.id.facecard_story, "field 'mStory'");
    target.mStory = (TextView) view;
    view = finder.findRequiredView(source, R.id.facecard_timer, "field 'mTimer'");
    finder.castView(view, R.id.facecard_timer, "field 'mTimer'");
    target.mTimer = (TextView) view;
    view = finder.findRequiredView(source, R.id.facecard_recycler, "field 'mRecycler'");
    finder.castView(view, R.id.facecard_recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) view;
    return unbinder;
  }

  protected FacesFragmentUnbinder<T> createUnbinder(T target) {
    return new FacesFragmentUnbinder<T>(target);
  }

  /**
   * Keeps no state and releases nothing, so the bound fields still hold their views after unbind
   * is called.
   */
  protected static class FacesFragmentUnbinder<T extends FacesFragment> implements Unbinder {
    protected FacesFragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
