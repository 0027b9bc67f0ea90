package com.evsatia.client.ui.games.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.ui.views.InstrumentedTextView;
import com.evsatia.client.ui.views.MoneySeekBar;

/**
 * Assigns each field from the view found under its id in source; every field is reassigned on each
 * bind.
 */
public class MoneyExchangeOneFragment$$ViewBinder<T extends MoneyExchangeOneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mUser and mOther get only the lookup call, without the second call naming the field;
    // bindViews null-checks exactly these two.
    view = (View) finder.findOptionalView(source, 2131297157, null);
    target.mUser = view;
    view = (View) finder.findOptionalView(source, 2131297159, null);
    finder.castView(view, 2131297159, "field 'mUserValue'");
    target.mUserValue = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297156, null);
    target.mOther = view;
    view = (View) finder.findOptionalView(source, 2131297158, null);
    finder.castView(view, 2131297158, "field 'mOtherValue'");
    target.mOtherValue = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297154, null);
    finder.castView(view, 2131297154, "field 'mOtherName'");
    target.mOtherName = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297167, null);
    // Same id that showTransferStep passes to findViewById, so mTitle and that text are one view
    // in that layout.
    finder.castView(view, 2131297167, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297168, null);
    finder.castView(view, 2131297168, "field 'mValue'");
    target.mValue = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297160, null);
    finder.castView(view, 2131297160, "field 'mTransfer'");
    // A layout holding a different view type under one of these ids fails here with
    // ClassCastException.
    target.mTransfer = (TransferView) view;
    view = (View) finder.findOptionalView(source, 2131297161, null);
    finder.castView(view, 2131297161, "field 'mTransferText'");
    target.mTransferText = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131296614, null);
    finder.castView(view, 2131296614, "field 'mContinue'");
    target.mContinue = (Button) view;
    view = (View) finder.findOptionalView(source, 2131297151, null);
    finder.castView(view, 2131297151, "field 'mTransferBox'");
    target.mTransferBox = (EditText) view;
    view = (View) finder.findOptionalView(source, 2131297147, null);
    finder.castView(view, 2131297147, "field 'mTransferError'");
    target.mTransferError = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297165, null);
    finder.castView(view, 2131297165, "field 'mText'");
    target.mText = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297164, null);
    finder.castView(view, 2131297164, "field 'mRatingSeek'");
    target.mRatingSeek = (MoneySeekBar) view;
    view = (View) finder.findOptionalView(source, 2131297146, null);
    finder.castView(view, 2131297146, "field 'mRatingText'");
    target.mRatingText = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131296630, null);
    finder.castView(view, 2131296630, "field 'mCurrencySymbolLeft'");
    target.mCurrencySymbolLeft = (InstrumentedTextView) view;
    view = (View) finder.findOptionalView(source, 2131296631, null);
    finder.castView(view, 2131296631, "field 'mCurrencySymbolRight'");
    target.mCurrencySymbolRight = (InstrumentedTextView) view;
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends MoneyExchangeOneFragment> implements Unbinder {
    /**
     * Keeps no reference to target and has no state of its own.
     */
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
