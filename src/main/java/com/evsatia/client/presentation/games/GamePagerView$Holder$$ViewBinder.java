/*
 * Fills the view fields of a GamePagerView.Holder by looking up each child of the source view by
 * id through ButterKnife's Finder, so every id named here must exist in the bound layout. The
 * gameSelectors array points at the same complete and play views as the single fields, in that
 * order. The Unbinder it returns keeps no reference and its unbind does nothing, so the fields
 * stay set afterwards.
 */
package com.evsatia.client.presentation.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;

/**
 * Injecting Android Views/Elements
 */
public class GamePagerView$Holder$$ViewBinder<T extends GamePagerView.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and returned at the end; createUnbinder is protected
    // so a subclass can return its own.
    ViewBinderUnbinder<T> viewBinder = createUnbinder(target);
    View view;

    view = (View) finder.findRequiredView(source, R.id.icon, "field 'gameIcon'");
    // The result of castView is dropped; the field is filled by the plain cast on the next line.
    finder.castView(view, R.id.icon, "field 'gameIcon'");
    target.gameIcon = (ImageView) view;

    view = (View) finder.findRequiredView(source, R.id.play_title, "field 'name'");
    finder.castView(view, R.id.play_title, "field 'name'");
    target.name = (TextView) view;

    target.play = (android.view.View) finder.findRequiredView(source, R.id.play, "field 'play'");
    target.complete = (android.view.View) finder.findRequiredView(source, R.id.complete, "field 'complete'");
    target.locked = (android.view.View) finder.findRequiredView(source, R.id.locked, "field 'locked'");
    // Index 0 is the complete view and index 1 the play view, the same objects as target.complete
    // and target.play.
    target.gameSelectors = Utils.arrayOf(
            (android.view.View) finder.findRequiredView(source, R.id.complete, "field 'gameSelectors'"),
            (android.view.View) finder.findRequiredView(source, R.id.play, "field 'gameSelectors'"));
    return viewBinder;
  }

  /**
   * Factory-Method
   *
   * @param target Target
   * @return ViewBinderUnbinder
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Unbinder
   */
  protected static class ViewBinderUnbinder<T extends GamePagerView.Holder> implements Unbinder {
    protected ViewBinderUnbinder(T target) {}

    @Override
    public void unbind() {
    }
  }
}
