/*
 * Builds the trait list screen's state stream from the view's intents and two repositories in MVI
 * style. Each intent feeds one or more observables that map repository results into TypedValue2
 * partial states tagged with a ViewStateKind. These are merged, an upstream error becomes an error
 * state, and scan folds them through reduce into a TraitListViewState that starts from a loading
 * default. Each folded state is joined with the latest career update via ResultCombiner before
 * render. lastEmptyTimeMs survives across reloads and decides when an empty trait list counts as a
 * delay.
 */
package com.evsatia.client.presentation.traits.list;

import android.support.v4.util.Pair;
import android.text.Html;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.evsatia.client.R;
import com.evsatia.client.core.GameRepository;
import com.evsatia.client.core.MatchRepository2;
import com.evsatia.client.career.Career;
import com.evsatia.client.career.Trait;
import com.evsatia.client.career.TraitInfo;
import com.evsatia.client.presentation.TypedValue2;
import com.evsatia.client.presentation.StringProvider;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.presentation.results.TextParcel;
import com.evsatia.client.util.Result;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;

public class TraitListPresenter extends MviBasePresenter<TraitListView, TraitListViewState> {
	private StringProvider resources;
	private GameRepository traitRepository;
	private MatchRepository2 careerRepository;
	/**
	 * The delay window: 5 * 60 * 1000 = 300000 ms after the first empty result.
	 */
	private int cacheDurationMs = 5 * 60 * 1000;
	/**
	 * While this is Long.MIN_VALUE, now minus it overflows to a negative long, so the window check
	 * passes and the first empty result counts as a delay.
	 */
	private Long lastEmptyTimeMs = Long.MIN_VALUE;

	@Inject
	public TraitListPresenter(StringProvider resources, GameRepository traitRepository, MatchRepository2 careerRepository) {
		this.resources = resources;
		this.traitRepository = traitRepository;
		this.careerRepository = careerRepository;
	}

	@Override
	protected void bindIntents() {
		// One retry stream drives three outputs: the loading state, the filter groups from cached
		// data and the trait load.
		Observable<Object> loadRetries = intent(TraitListView::loadRetries);

		Observable<TypedValue2> loadingState = loadRetries
				.map(cache -> TraitListViewState.loadingState(resources.getString(R.string.all_traits)));

		// switchMap drops an older cached read when a new retry arrives; failed reads are skipped,
		// so the filters keep their last value.
		Observable<TypedValue2> filterState = loadRetries.switchMap(x -> traitRepository.getCachedGames())
				.filter(Result::isSuccess)
				.map(traits -> groupByCategory(traits.value))
				.map(groups -> {
					// Inserting at index 0 twice puts all_traits first and all_positions second,
					// ahead of the category groups.
					for (int i : new int[]{R.string.all_positions, R.string.all_traits}) {
						groups.add(0, new ResultGroup(i, resources.getString(i), null));
					}
					return groups;
				})
				.map(TraitListViewState::filtersState);

		// flatMap keeps every started load running, so results from overlapping retries can all
		// arrive.
		Observable<TypedValue2> traitState = loadRetries.flatMap(x -> traitRepository.getGames())
				.map(result -> {
					// Errors win first; an empty list inside the window becomes a delay; anything
					// else, including a null value, is shown as loaded.
					if (result.hasError()) {
						return TraitListViewState.errorState(result.error);

					} else if (result.value != null && result.value.isEmpty()
							&& (System.currentTimeMillis() - lastEmptyTimeMs) < cacheDurationMs) {

						// Empty results within the time window after the first empty one are shown as a delay
						if (lastEmptyTimeMs == Long.MIN_VALUE) {
							// Only the first empty result stamps the time, so the window never
							// extends; after 300000 ms an empty list renders as a loaded, empty
							// list.
							lastEmptyTimeMs = System.currentTimeMillis();
						}

						return TraitListViewState.delayState();

					} else {
						return TraitListViewState.loadedState(result.value, resources.getString(R.string.all_traits));
					}
				});

		// Each filter pick re-reads the cached traits, filtering them and building the subtitle
		// from the same selection.
		Observable<TypedValue2> traitFilterState = intent(TraitListView::selections)
				.switchMap(selection -> traitRepository.getCachedGames()
						.map(traits -> {
							if (traits.hasError()) {
								return TraitListViewState.errorState(traits.error);

							} else {
								return TraitListViewState.loadedState(
										filterTraits(traits.value, selection),
										buildTitle(resources, selection));
							}
						}));

		Observable<Integer> traitClicks = intent(TraitListView::traitClicks);

		// One trait click both flips the row's expansion and starts loading its scored careers.
		Observable<TypedValue2> toggleState = traitClicks
				.map(TraitListViewState::toggleState);

		// Failed career loads are dropped, so the row stays expanded with no careers.
		Observable<TypedValue2> loadCareersState = traitClicks
				.switchMap(traitId -> careerRepository.getScoredMatches(traitId))
				.filter(Result::isSuccess)
				.map(result -> TraitListViewState.careersLoadedState(result.value.first, result.value.second));

		// The successful null career at the start gives withLatestFrom a value before any interest
		// change.
		Observable<Result<Career>> careerUpdates = intent(TraitListView::filterSelections)
				.switchMap(selection -> RxUtils.fromBoltsTask(careerRepository.setInterest(selection.first, selection.second)))
				.startWith(Result.success((Career) null));

		// A successful interest change yields a CAREER_UPDATED state built from the returned
		// career and its id.
		Observable<TypedValue2> updateCareerState = intent(TraitListView::filterSelections)
				.switchMap(selection -> RxUtils.fromBoltsTask(careerRepository.setInterest(selection.first, selection.second)))
				.filter(Result::isSuccess)
				.map(result -> TraitListViewState.careerUpdatedState(result.value.id, result.value));

		Observable<TraitListViewState> state = Observable.mergeArray(
				loadingState,
				traitState,
				filterState,
				traitFilterState,
				toggleState,
				loadCareersState,
				updateCareerState
		)
				.onErrorReturn(TraitListViewState::errorState)
				.scan(new TraitListViewState(), TraitListPresenter::reduce)
				.withLatestFrom(careerUpdates, ResultCombiner.INSTANCE);

		subscribeViewState(state, TraitListView::render);
	}

	/**
	 * Groups traits by info.type in first-seen order, listing each category once per group by
	 * TextUtils.equals. Example: types A, B, A with categories x, y, x give A holding x and B
	 * holding y.
	 */
	private static List<ResultGroup> groupByCategory(List<Trait> traits) {
		List<ResultGroup> groups = new ArrayList<>();
		Map<String, ResultGroup> seen = new HashMap<>();

		for (Trait trait : traits) {
			TraitInfo info = trait.info;
			ResultGroup group = seen.get(info.type);

			if (group == null) {
				group = new ResultGroup(0, info.type, new ArrayList<>());
				seen.put(info.type, group);
				groups.add(group);
			}

			boolean hasTrait = false;
			for (TextParcel child : group.getItems()) {
				if (TextUtils.equals(child.text, info.category)) {
					hasTrait = true;
					break;
				}
			}

			if (!hasTrait) {
				group.getItems().add(new TextParcel(info.category));
			}
		}

		return groups;
	}

	private static TraitListViewState reduce(TraitListViewState previous, TypedValue2 state) {
		// The copy shares expandedTraits and careersByTrait with the previous state, so the
		// in-place edits below change both.
		TraitListViewState newState = new TraitListViewState(previous);
		switch ((TraitListViewState.ViewStateKind) state.type) {
			case LOADING:
				newState.delayed = false;
				newState.subtitle = state.getFirst();
				newState.loading = true;
				break;

			case LOADED:
				newState.delayed = false;
				newState.error = null;
				newState.loading = false;
				newState.traits = state.getFirst();
				newState.subtitle = state.getSecond();
				break;

			case ERROR:
				newState.delayed = false;
				newState.error = state.getFirst();
				newState.loading = false;
				break;

			case FILTERS:
				newState.filters = state.getFirst();
				newState.delayed = false;
				break;

			case TOGGLE_TRAIT:
				newState.delayed = false;
				// A missing id reads as false, so the first click on a trait expands it and the
				// second collapses it.
				newState.expandedTraits.put((int) state.getFirst(), !newState.expandedTraits.get((int) state.getFirst()));
				break;

			case CAREERS_LOADED:
				newState.delayed = false;
				newState.careersByTrait.put(state.getFirst(), state.getSecond());
				break;

			case CAREER_UPDATED:
				newState.delayed = false;
				Career newCareer = state.getSecond();

				// Replace the updated career (matched by slug) in every trait's career list
				for (Map.Entry<Integer, List<Career>> traitKv : newState.careersByTrait.entrySet()) {
					List<Career> careers = traitKv.getValue();
					for (int i = 0; i < careers.size(); i++) {
						if (careers.get(i).slug.equals(newCareer.slug)) {
							careers.set(i, newCareer);
						}
					}
				}
				break;

			case DELAY:
				// Clearing traits and error lets render reach its delay branch, which it checks
				// last.
				newState.delayed = true;
				newState.error = null;
				newState.traits = null;
				newState.loading = false;
				break;

			default:
				// Reached only for a kind that has no case above.
				throw new RuntimeException("We shouldn't be here: " + state.type.toString());
		}

		return newState;
	}

	/**
	 * A chosen child keeps the traits whose category equals its text; the all_traits group keeps
	 * the first three; any other group keeps the full list.
	 */
	private static List<Trait> filterTraits(List<Trait> traits, Pair<ResultGroup, TextParcel> selection) {
		if (selection.second != null) {
			return Stream.of(traits)
					.filter(trait -> TextUtils.equals(trait.info.category, selection.second.text))
					.toList();

		} else if (selection.first.id == R.string.all_traits) {
			return Stream.of(traits)
					.limit(3)
					.toList();

		} else {
			return traits;
		}
	}

	/**
	 * A chosen child gives an HTML subtitle built from the group title and child text; the
	 * all_positions group gives its own name; anything else gives all_traits.
	 */
	private static CharSequence buildTitle(StringProvider resources, Pair<ResultGroup, TextParcel> selection) {
		if (selection.second != null) {
			return Html.fromHtml(resources.getFormattedString(R.string.trait_list_subtitle, selection.first.getTitle(), selection.second.text));

		} else if (selection.first.id == R.string.all_positions) {
			return resources.getString(R.string.all_positions);

		} else {
			return resources.getString(R.string.all_traits);
		}
	}
}
