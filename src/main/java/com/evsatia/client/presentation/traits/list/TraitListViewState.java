/*
 * Holds the trait list screen's rendered state and builds the tagged partial states the presenter
 * reduces into it. Each factory wraps a ViewStateKind and up to two values in a TypedValue2, and
 * reduce reads those values back by position as first and second.
 */
package com.evsatia.client.presentation.traits.list;

import android.util.SparseBooleanArray;

import com.evsatia.client.career.Career;
import com.evsatia.client.career.Trait;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.presentation.TypedValue2;

import java.util.HashMap;
import java.util.List;

public class TraitListViewState {

	public List<ResultGroup> filters;
	public Throwable error;
	public boolean loading;
	public CharSequence subtitle;
	public List<Trait> traits;
	public SparseBooleanArray expandedTraits;
	public HashMap<Integer, List<Career>> careersByTrait;
	public boolean delayed;

	/**
	 * A new state starts out loading, with empty expansion and career maps.
	 */
	TraitListViewState() {
		loading = true;
		expandedTraits = new SparseBooleanArray();
		careersByTrait = new HashMap<>();
	}

	/**
	 * Copies every field by reference, so both states share the same lists and maps.
	 */
	TraitListViewState(TraitListViewState previous) {
		loading = previous.loading;
		error = previous.error;
		this.traits = previous.traits;
		this.filters = previous.filters;
		this.subtitle = previous.subtitle;
		this.expandedTraits = previous.expandedTraits;
		this.careersByTrait = previous.careersByTrait;
		this.delayed = previous.delayed;
	}

	public static TypedValue2 loadingState(String subtitle) {
		return new TypedValue2(ViewStateKind.LOADING, subtitle);
	}

	public static TypedValue2 loadedState(List<Trait> traits, CharSequence subtitle) {
		return new TypedValue2(ViewStateKind.LOADED, traits, subtitle);
	}

	public static TypedValue2 errorState(Throwable error) {
		return new TypedValue2(ViewStateKind.ERROR, error);
	}

	public static TypedValue2 filtersState(List<ResultGroup> filters) {
		return new TypedValue2(ViewStateKind.FILTERS, filters);
	}

	public static TypedValue2 toggleState(int traitId) {
		return new TypedValue2(ViewStateKind.TOGGLE_TRAIT, traitId);
	}

	public static TypedValue2 careersLoadedState(int traitId, List<Career> careers) {
		return new TypedValue2(ViewStateKind.CAREERS_LOADED, traitId, careers);
	}

	/**
	 * The presenter passes the career's own id as traitId; reduce reads only the career.
	 */
	public static TypedValue2 careerUpdatedState(int traitId, Career career) {
		return new TypedValue2(ViewStateKind.CAREER_UPDATED, traitId, career);
	}

	public static TypedValue2 delayState() {
		return new TypedValue2(ViewStateKind.DELAY);
	}

	/**
	 * Tags each partial state; reduce has a case for every kind.
	 */
	public enum ViewStateKind {
		LOADING,
		LOADED,
		ERROR,
		FILTERS,
		TOGGLE_TRAIT,
		CAREERS_LOADED,
		CAREER_UPDATED,
		DELAY
	}
}
