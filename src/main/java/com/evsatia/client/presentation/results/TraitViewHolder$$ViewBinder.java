package com.evsatia.client.presentation.results;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import sdk.pendo.io.R;

/**
 * Binds nine fields. Only progressCircle is stored without a cast, because its field is a plain
 * View.
 */
public class TraitViewHolder$$ViewBinder<T extends TraitViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // This id comes from the imported R class; every other field uses a numeric literal.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    finder.castView(view, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, 2131297352, "field 'progressCircle'");
    target.progressCircle = view;
    view = finder.findRequiredView(source, 2131297065, "field 'left'");
    finder.castView(view, 2131297065, "field 'left'");
    target.left = (TextView) view;
    view = finder.findRequiredView(source, 2131297488, "field 'right'");
    finder.castView(view, 2131297488, "field 'right'");
    target.right = (TextView) view;
    view = finder.findRequiredView(source, 2131296678, "field 'description'");
    finder.castView(view, 2131296678, "field 'description'");
    target.description = (TextView) view;
    view = finder.findRequiredView(source, 2131296819, "field 'content'");
    finder.castView(view, 2131296819, "field 'content'");
    target.content = (ViewGroup) view;
    view = finder.findRequiredView(source, 2131296490, "field 'progress'");
    finder.castView(view, 2131296490, "field 'progress'");
    target.progress = (ProgressBar) view;
    view = finder.findRequiredView(source, 2131297787, "field 'viewText'");
    finder.castView(view, 2131297787, "field 'viewText'");
    target.viewText = (TextView) view;
    view = finder.findRequiredView(source, 2131296731, "field 'dropDown'");
    finder.castView(view, 2131296731, "field 'dropDown'");
    target.dropDown = (ImageView) view;
    return unbinder;
  }

  protected TraitViewHolderUnbinder<T> createUnbinder(T target) {
    return new TraitViewHolderUnbinder<T>(target);
  }

  /**
   * The target is ignored, so this unbinder keeps no reference to the holder.
   */
  protected static class TraitViewHolderUnbinder<T extends TraitViewHolder> implements Unbinder {
    protected TraitViewHolderUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
