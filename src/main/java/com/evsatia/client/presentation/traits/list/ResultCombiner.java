/*
 * Serves as the combiner for withLatestFrom in the trait list presenter: apply returns the reduced
 * view state unchanged and ignores the latest career result.
 */
package com.evsatia.client.presentation.traits.list;

import com.evsatia.client.career.Career;
import com.evsatia.client.util.Result;

import io.reactivex.functions.BiFunction;

public final class ResultCombiner implements BiFunction<TraitListViewState, Result<Career>, TraitListViewState> {
	public static final ResultCombiner INSTANCE = new ResultCombiner();

	private ResultCombiner() {
	}

	@Override
	public final TraitListViewState apply(TraitListViewState state, Result<Career> careerResult) {
		return state;
	}
}
