/*
 * Connects the card game layout to CardsFragment. bind looks up each view by id, checks its type
 * where the field is narrower than View, and stores it on the target fragment. The four deck views
 * and the summary continue button get ButterKnife debouncing click listeners that call back into
 * the fragment, and those five views are also recorded on the returned Bindings. The current card
 * container and the four decks are looked up a second time, cast to CardView, and gathered into
 * one list on the target.
 */
package com.evsatia.client.ui.games.cards;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.evsatia.client.R;
import com.evsatia.client.ui.views.EvsatiaProgressBar;

public class CardsFragment$$ViewBinder<T extends CardsFragment> implements ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout missing any of these ids fails the binding. The
   * quoted text names the field or method in that failure message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Bindings<T> unbinder = createBindings(target);
    View view;
    view = finder.findRequiredView(source, R.id.game_container, "field 'mGameContainer'");
    target.mGameContainer = view;
    view = finder.findRequiredView(source, R.id.money_icon, "field 'mMoneyIcon'");
    // castView checks that the found view has the type the field expects, before the plain cast on
    // the next line.
    finder.castView(view, R.id.money_icon, "field 'mMoneyIcon'");
    target.mMoneyIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.deck_base, "field 'mCurrent'");
    finder.castView(view, R.id.deck_base, "field 'mCurrent'");
    target.mCurrent = (TextView) view;
    view = finder.findRequiredView(source, R.id.last_gain, "field 'mLastGain'");
    finder.castView(view, R.id.last_gain, "field 'mLastGain'");
    target.mLastGain = (TextView) view;
    view = finder.findRequiredView(source, R.id.current_card_lyt, "field 'mCurrentContainer'");
    target.mCurrentContainer = view;
    view = finder.findRequiredView(source, R.id.current_card, "field 'mCurrentCard'");
    finder.castView(view, R.id.current_card, "field 'mCurrentCard'");
    target.mCurrentCard = (ImageView) view;
    view = finder.findRequiredView(source, R.id.progress_gain, "field 'mGainsProgress'");
    finder.castView(view, R.id.progress_gain, "field 'mGainsProgress'");
    target.mGainsProgress = (EvsatiaProgressBar) view;
    view = finder.findRequiredView(source, R.id.progress_loss, "field 'mLossesProgress'");
    finder.castView(view, R.id.progress_loss, "field 'mLossesProgress'");
    target.mLossesProgress = (EvsatiaProgressBar) view;
    view = finder.findRequiredView(source, R.id.summary, "field 'mSummary'");
    target.mSummary = view;
    view = finder.findRequiredView(source, R.id.final_balance, "field 'mFinalBalance'");
    finder.castView(view, R.id.final_balance, "field 'mFinalBalance'");
    target.mFinalBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_gain, "field 'mTotalGains'");
    finder.castView(view, R.id.total_gain, "field 'mTotalGains'");
    target.mTotalGains = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_loss, "field 'mTotalLosses'");
    finder.castView(view, R.id.total_loss, "field 'mTotalLosses'");
    target.mTotalLosses = (TextView) view;
    view = finder.findRequiredView(source, R.id.deck1, "method 'onDeckClicked'");
    unbinder.deckOneView = view;
    // Debouncing drops rapid repeat taps. The tapped view is passed on so onDeckClicked can tell
    // the four decks apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeckClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deck2, "method 'onDeckClicked'");
    unbinder.deckTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeckClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deck3, "method 'onDeckClicked'");
    unbinder.deckThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeckClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deck4, "method 'onDeckClicked'");
    unbinder.deckFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeckClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.summary_continue, "method 'onSummaryContinueClicked'");
    unbinder.summaryContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Unlike the deck handler, this callback takes no view, since there is only one continue
        // button.
        target.onSummaryContinueClicked();
      }
    });
    // The list order is the current card container first, then deck1 to deck4. These are the same
    // views bound above, now cast to CardView, so each of those ids must be a CardView in the
    // layout.
    target.mCardViews = Utils.listOf(
      (CardView) finder.findRequiredView(source, R.id.current_card_lyt, "field 'mCardViews'"),
      (CardView) finder.findRequiredView(source, R.id.deck1, "field 'mCardViews'"),
      (CardView) finder.findRequiredView(source, R.id.deck2, "field 'mCardViews'"),
      (CardView) finder.findRequiredView(source, R.id.deck3, "field 'mCardViews'"),
      (CardView) finder.findRequiredView(source, R.id.deck4, "field 'mCardViews'")
    );
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own Bindings. bind calls it before any lookup.
   */
  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Records the views that received click listeners. The constructor ignores the target, and
   * unbind has no body.
   */
  protected static class Bindings<T extends CardsFragment> implements Unbinder {
    View deckOneView;
    View deckTwoView;
    View deckThreeView;
    View deckFourView;
    View summaryContinueView;

    protected Bindings(final T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
