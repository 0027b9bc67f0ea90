/*
 * Declares the intents the trait list screen offers its presenter and the render call that
 * receives each new state.
 */
package com.evsatia.client.presentation.traits.list;

import android.support.v4.util.Pair;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.presentation.results.TextParcel;

import io.reactivex.Observable;

public interface TraitListView extends MvpView {
	Observable<Integer> traitClicks();

	Observable<Pair<ResultGroup, TextParcel>> selections();

	void render(TraitListViewState state);

	Observable<TraitListView.TraitToggle> filterSelections();

	Observable<Object> loadRetries();

	/**
	 * Pairs a career id with an interest flag, which the presenter passes to setInterest.
	 */
	class TraitToggle extends Pair<Integer, Boolean> {
		public TraitToggle(Integer careerId, Boolean interest) {
			super(careerId, interest);
		}
	}
}
