/*
 * Binds every view FAQFragment uses, all as required lookups. These are the flipper that switches
 * from the list to the answer page, the progress bar, both toolbars, the question list, and the
 * question and answer text views. Each view is found by id, checked with castView, then cast and
 * assigned to the fragment's package-private field. The unbinder keeps no references and its
 * unbind is empty.
 */
package com.evsatia.client.ui.settings;

import com.evsatia.client.R;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FAQFragment$$ViewBinder<T extends FAQFragment> implements ViewBinder<T> { 
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    FAQUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, with the quoted field description in the error,
    // so a layout lacking any of these seven ids cannot be bound.
    view = finder.findRequiredView(source, R.id.faqFlipper, "field 'mFlipper'");
    finder.castView(view, R.id.faqFlipper, "field 'mFlipper'");
    target.mFlipper = (ViewFlipper) view;
    view = finder.findRequiredView(source, R.id.faqProgress, "field 'mProgress'");
    finder.castView(view, R.id.faqProgress, "field 'mProgress'");
    target.mProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.faqToolbar, "field 'mToolbar'");
    finder.castView(view, R.id.faqToolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.faqRecycler, "field 'mRecycler'");
    finder.castView(view, R.id.faqRecycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.faqDetailToolbar, "field 'mDetailToolbar'");
    finder.castView(view, R.id.faqDetailToolbar, "field 'mDetailToolbar'");
    target.mDetailToolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.faqDetailQuestion, "field 'mQuestion'");
    finder.castView(view, R.id.faqDetailQuestion, "field 'mQuestion'");
    target.mQuestion = (TextView) view;
    view = finder.findRequiredView(source, R.id.faqDetailAnswer, "field 'mAnswer'");
    finder.castView(view, R.id.faqDetailAnswer, "field 'mAnswer'");
    target.mAnswer = (TextView) view;
    return unbinder;
  } 
  /**
   * Protected so a subclass can return its own FAQUnbinder; bind uses whatever is returned.
   */
  protected FAQUnbinder<T> createUnbinder(T target) { 
    return new FAQUnbinder<T>(target);
  } 
  protected static class FAQUnbinder<T extends FAQFragment> implements Unbinder { 
    protected FAQUnbinder(T target) {
    } 

    @Override
    public void unbind() {
    }
  } 
}
