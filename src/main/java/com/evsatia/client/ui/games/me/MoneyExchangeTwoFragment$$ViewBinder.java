package com.evsatia.client.ui.games.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsatia.client.ui.views.MoneySeekBar;

/**
 * Binds each field by resource id to the view found under source. A view whose type differs from
 * its field's type fails at the cast.
 */
public class MoneyExchangeTwoFragment$$ViewBinder<T extends MoneyExchangeTwoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mUser and mOther are fetched without the second, field-named lookup that every other field
    // gets, matching the null checks in updateLabels.
    view = (View) finder.findOptionalView(source, 2131297157, null);
    target.mUser = view;
    view = (View) finder.findOptionalView(source, 2131297159, null);
    // The second call with the field's description pairs each required view with its name.
    finder.castView(view, 2131297159, "field 'mUserValue'");
    target.mUserValue = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297155, null);
    finder.castView(view, 2131297155, "field 'mUserName'");
    target.mUserName = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297156, null);
    target.mOther = view;
    view = (View) finder.findOptionalView(source, 2131297158, null);
    finder.castView(view, 2131297158, "field 'mOtherValue'");
    target.mOtherValue = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297154, null);
    finder.castView(view, 2131297154, "field 'mOtherName'");
    target.mOtherName = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297167, null);
    finder.castView(view, 2131297167, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297160, null);
    finder.castView(view, 2131297160, "field 'mTransfer'");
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
    view = (View) finder.findOptionalView(source, 2131297166, null);
    finder.castView(view, 2131297166, "field 'mText2'");
    target.mText2 = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297164, null);
    finder.castView(view, 2131297164, "field 'mSeek'");
    target.mSeek = (MoneySeekBar) view;
    view = (View) finder.findOptionalView(source, 2131297162, null);
    finder.castView(view, 2131297162, "field 'mLeft'");
    target.mLeft = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297163, null);
    finder.castView(view, 2131297163, "field 'mRight'");
    target.mRight = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297168, null);
    finder.castView(view, 2131297168, "field 'mValue'");
    target.mValue = (TextView) view;
    view = (View) finder.findOptionalView(source, 2131297146, null);
    finder.castView(view, 2131297146, "field 'mRating'");
    target.mRating = (TextView) view;
    return unbinder;
  }

  /**
   * Subclasses may override this to supply their own unbinder.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends MoneyExchangeTwoFragment> implements Unbinder {
    /**
     * The target is not kept, so this unbinder holds no reference to the fragment's views.
     */
    protected FragmentUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
