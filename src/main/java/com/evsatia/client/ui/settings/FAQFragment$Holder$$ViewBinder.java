/*
 * Binds the question text view of one FAQ row to FAQFragment.Holder. It is reached through
 * ButterKnife.bind in Holder's constructor, so question is set before onBindViewHolder writes to
 * it. The unbinder is empty.
 */
package com.evsatia.client.ui.settings;

import com.evsatia.client.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FAQFragment$Holder$$ViewBinder<T extends FAQFragment.Holder> implements ViewBinder<T> { 
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required, so an item layout without this id fails at holder creation.
    view = finder.findRequiredView(source, R.id.faqText, "field 'question'");
    finder.castView(view, R.id.faqText, "field 'question'");
    target.question = (TextView) view;
    return unbinder;
  } 
  protected HolderUnbinder<T> createUnbinder(T target) { 
    return new HolderUnbinder<T>(target);
  } 
  protected static class HolderUnbinder<T extends FAQFragment.Holder> implements Unbinder { 
    protected HolderUnbinder(T target) {
    } 

    @Override
    public void unbind() {
    }
  } 
}
