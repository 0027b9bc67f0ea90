/*
 * Looks up each view of MoneyExchangeOneFragment by resource id in the source view and stores it
 * in the matching field of the target, for use by ButterKnife.bind. Every lookup is optional, so a
 * layout that lacks a view leaves that field null instead of failing, and the one binder can serve
 * the fragment's several step layouts. bind first makes its unbinder through createUnbinder and
 * returns it once all fields are set.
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

import com.evsatia.client.ui.views.InstrumentedTextView;
import com.evsatia.client.ui.views.MoneySeekBar;

public class MoneyExchangeOneFragment$$ViewBinder<T extends MoneyExchangeOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mUser and mOther are plain View fields, so they are stored without castView; the fragment
    // only tests them for null to learn whether the current layout shows the player totals.
    view = (View) finder.findOptionalView(source, R.id.mePlayerUser, null);
    target.mUser = view;
    view = (View) finder.findOptionalView(source, R.id.mePlayerValueUser, null);
    // castView casts the found view to the field's type and names the quoted field in its error if
    // the cast fails; a missing view passes through as null.
    finder.castView(view, R.id.mePlayerValueUser, "field 'mUserValue'");
    target.mUserValue = (TextView) view;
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
    view = (View) finder.findOptionalView(source, R.id.me_value, null);
    finder.castView(view, R.id.me_value, "field 'mValue'");
    target.mValue = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.meTransfer, null);
    finder.castView(view, R.id.meTransfer, "field 'mTransfer'");
    // TransferView resolves in this package; the fragment animates its progress property through
    // ObjectAnimator.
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
    view = (View) finder.findOptionalView(source, R.id.me_seek, null);
    finder.castView(view, R.id.me_seek, "field 'mRatingSeek'");
    target.mRatingSeek = (MoneySeekBar) view;
    view = (View) finder.findOptionalView(source, R.id.me1_ratingText, null);
    finder.castView(view, R.id.me1_ratingText, "field 'mRatingText'");
    target.mRatingText = (TextView) view;
    view = (View) finder.findOptionalView(source, R.id.currencySymbolLeft, null);
    finder.castView(view, R.id.currencySymbolLeft, "field 'mCurrencySymbolLeft'");
    target.mCurrencySymbolLeft = (InstrumentedTextView) view;
    view = (View) finder.findOptionalView(source, R.id.currencySymbolRight, null);
    finder.castView(view, R.id.currencySymbolRight, "field 'mCurrencySymbolRight'");
    target.mCurrencySymbolRight = (InstrumentedTextView) view;
    // The same unbinder is returned whether or not any view was found.
    return unbinder;
  }

  /**
   * Hook for subclasses to supply another unbinder; bind calls it before any lookup.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Takes the target but keeps no reference to it, and unbind does nothing, so bound fields stay
   * set until the next bind overwrites them.
   */
  protected static class FragmentUnbinder<T extends MoneyExchangeOneFragment> implements Unbinder {
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
