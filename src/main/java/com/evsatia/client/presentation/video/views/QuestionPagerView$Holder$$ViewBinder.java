/*
 * Fills a QuestionPagerView.Holder's fields with views looked up by ID from the inflated card. It
 * runs when Holder's constructor calls ButterKnife.bind. Every lookup is required. The returned
 * unbinder keeps no state.
 */
package com.evsatia.client.presentation.video.views;

import com.evsatia.client.R;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

public class QuestionPagerView$Holder$$ViewBinder<T extends QuestionPagerView.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field in the lookup's failure message. castView checks the view type
    // with the same description, and a plain cast then stores the view.
    view = (View) finder.findRequiredView(source, R.id.questionNumberHeading, "field 'name'");
    finder.castView(view, R.id.questionNumberHeading, "field 'name'");
    target.name = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.questionNumberSubHeading, "field 'subHeading'");
    finder.castView(view, R.id.questionNumberSubHeading, "field 'subHeading'");
    target.subHeading = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.play, "field 'play'");
    finder.castView(view, R.id.play, "field 'play'");
    target.play = (Button) view;
    view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
    finder.castView(view, R.id.root, "field 'root'");
    target.root = (CardView) view;
    // questionSelectors is a one-element array holding the play button, the same view as
    // target.play. QuestionPagerView attaches its click listeners through this array.
    target.questionSelectors = Utils.arrayOf((View) finder.findRequiredView(source, R.id.play, "field 'questionSelectors'")
        );
    return unbinder;
  }

  /**
   * Protected, so a subclass can return a different unbinder.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends QuestionPagerView.Holder> implements Unbinder {
    protected HolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
