/*
 * Binds the views of MoneyExchangeTwoFragment by looking up each resource id in the given source
 * and storing the found view in the matching package-private field of the target. The fragment
 * reaches this binder through ButterKnife.bind after every layout swap, so the same fields are
 * refilled from whichever layout is showing at that moment. The returned unbinder keeps no
 * reference to the target and its unbind does nothing, so the fields keep their last views until
 * the next bind overwrites them.
 */
package com.evsatia.client.ui.games.me;

import com.evsatia.client.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.ui.views.MoneySeekBar;

/**
 * T is bounded to the fragment type so the binder can write the fragment's fields directly without
 * reflection.
 */
public class MoneyExchangeTwoFragment$$ViewBinder<T extends MoneyExchangeTwoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is optional: an id missing from the current layout yields null instead of
    // failing, which is why the fragment null-checks mUser and mOther before touching their
    // labels.
    view = (View) finder.findOptionalView(source, R.id.mePlayerUser, null);
    target.mUser = view;
    view = (View) finder.findOptionalView(source, R.id.mePlayerValueUser, null);
    finder.castView(view, R.id.mePlayerValueUser, "field 'mUserValue'");
    // A null from a missing id passes this cast unchanged, but a view of another type at that id
    // throws ClassCastException.
    target.mUserValue = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.mePlayerNameUser, null);
    finder.castView(view, R.id.mePlayerNameUser, "field 'mUserName'");
    target.mUserName = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.mePlayerOther, null);
    target.mOther = view;
    view = (View) finder.findOptionalView(source, R.id.mePlayerValueOther, null);
    finder.castView(view, R.id.mePlayerValueOther, "field 'mOtherValue'");
    target.mOtherValue = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.mePlayerNameOther, null);
    finder.castView(view, R.id.mePlayerNameOther, "field 'mOtherName'");
    target.mOtherName = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.me_title, null);
    finder.castView(view, R.id.me_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.meTransfer, null);
    finder.castView(view, R.id.meTransfer, "field 'mTransfer'");
    // TransferView has no import, so it resolves to a class in this same package.
    target.mTransfer = (TransferView) view;
    view = (View) finder.findOptionalView(source, R.id.meTransferText, null);
    finder.castView(view, R.id.meTransferText, "field 'mTransferText'");
    target.mTransferText = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.continueBtn, null);
    finder.castView(view, R.id.continueBtn, "field 'mContinue'");
    target.mContinue = (Button) view;
    view = (View) finder.findOptionalView(source, R.id.meOne_transferField, null);
    finder.castView(view, R.id.meOne_transferField, "field 'mTransferBox'");
    target.mTransferBox = (EditText) view;
    view = (View) finder.findOptionalView(source, R.id.me1_transferPromptError, null);
    finder.castView(view, R.id.me1_transferPromptError, "field 'mTransferError'");
    target.mTransferError = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.me_text, null);
    finder.castView(view, R.id.me_text, "field 'mText'");
    target.mText = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.me_text2, null);
    finder.castView(view, R.id.me_text2, "field 'mText2'");
    target.mText2 = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.me_seek, null);
    finder.castView(view, R.id.me_seek, "field 'mSeek'");
    target.mSeek = (MoneySeekBar) view;
    view = (View) finder.findOptionalView(source, R.id.me_left, null);
    finder.castView(view, R.id.me_left, "field 'mLeft'");
    target.mLeft = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.me_right, null);
    finder.castView(view, R.id.me_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.me_value, null);
    finder.castView(view, R.id.me_value, "field 'mValue'");
    target.mValue = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.me1_ratingText, null);
    finder.castView(view, R.id.me1_ratingText, "field 'mRating'");
    target.mRating = (TextView) view;
    return unbinder;
  }

  /**
   * Protected so a subclass binder can override it and supply its own unbinder; the default
   * ignores the target it is given.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends MoneyExchangeTwoFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    /**
     * Clears nothing, so views from an old layout stay in the fields until the next bind replaces
     * them, or sets them to null when the new layout lacks that id.
     */
    @Override
    public void unbind() {
    }
  }
}
