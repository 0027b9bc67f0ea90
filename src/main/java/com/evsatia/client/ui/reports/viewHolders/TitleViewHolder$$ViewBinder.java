/*
 * Binds a TitleViewHolder's views. The title is a required view. The share icon and see-all label
 * are looked up as optional, so either field may be left empty when the layout has no such id. The
 * unbinder holds no references and unbind does nothing.
 */
package com.evsatia.client.ui.reports.viewHolders;

import com.evsatia.client.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TitleViewHolder$$ViewBinder<T extends TitleViewHolder> implements ViewBinder<T> { 
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) { 
    TitleUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sectionTitle, "field 'title'");
    finder.castView(view, R.id.sectionTitle, "field 'title'");
    target.title = (TextView) view;
    // Optional lookups pass no description because a missing view is not reported as an error.
    view = finder.findOptionalView(source, R.id.sectionShare, null);
    finder.castView(view, R.id.sectionShare, "field 'mShare'");
    target.mShare = (ImageView) view;
    view = finder.findOptionalView(source, R.id.sectionSeeAll, null);
    finder.castView(view, R.id.sectionSeeAll, "field 'mShowAll'");
    target.mShowAll = (TextView) view;
    return unbinder;
  } 
  /**
   * Protected so a subclass can supply its own TitleUnbinder; bind only uses what is returned
   * here.
   */
  protected TitleUnbinder<T> createUnbinder(T target) { 
    return new TitleUnbinder<T>(target);
  } 
  protected static class TitleUnbinder<T extends TitleViewHolder> implements Unbinder { 
    protected TitleUnbinder(T target) {
    } 

    @Override
    public void unbind() {
    }
  } 
}
