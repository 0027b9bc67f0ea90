/*
 * Hosts the trait list screen: it sets up a RecyclerView adapter, turns user actions into
 * observables for the presenter and draws each TraitListViewState in render. traitClicks and
 * selections store their emitter in a field when subscribed, so the presenter must subscribe
 * before any row click or filter pick arrives. render first adopts the state's expansion and
 * career maps, then shows at most one of loading, error, traits or delay, and always refreshes the
 * filters. A delayed render posts true to delaySubject five seconds later, and loadRetries merges
 * that with an initial value to start another load.
 */
package com.evsatia.client.presentation.traits.list;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evsatia.client.R;
import com.evsatia.client.analytics.Analytics;
import com.evsatia.client.analytics.ScreenName;
import com.evsatia.client.analytics.Tracker;
import com.evsatia.client.app.BaseApplication;
import com.evsatia.client.career.Career;
import com.evsatia.client.career.Trait;
import com.evsatia.client.presentation.results.ResultGroup;
import com.evsatia.client.presentation.results.TextParcel;
import com.evsatia.client.presentation.results.TraitViewHolder;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.presentation.shared.FilterView;
import com.evsatia.client.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;

public class TraitListFragment extends BaseFragment<TraitListView, TraitListPresenter> implements TraitListView {
	RecyclerView mTraitList;
	ProgressBar mLoading;
	FilterView mFilterView;
	ErrorView mError;
	View delayView;
	private TraitAdapter adapter;
	/**
	 * Replaced on each render by the state's expandedTraits; the adapter reads it to decide which
	 * rows are expanded.
	 */
	private SparseBooleanArray toggledTraits;
	private ObservableEmitter<android.support.v4.util.Pair<ResultGroup, TextParcel>> selectionEmitter;
	private ObservableEmitter<Integer> traitClickEmitter;
	/**
	 * Replaced on each render by the state's map; the adapter looks up each trait's careers here,
	 * which may be null.
	 */
	private HashMap<Integer, List<Career>> careersByTrait;
	/**
	 * Set from the showCareers argument in onCreate, default true; when false, rows are bound
	 * collapsed, without careers or click handling.
	 */
	private boolean showCareers;
	/**
	 * Receives true five seconds after a delayed render; loadRetries exposes it so the presenter
	 * reloads.
	 */
	private PublishSubject<Boolean> delaySubject = PublishSubject.create();

	private void showLoading() {
		mLoading.setVisibility(View.VISIBLE);
		mError.setVisibility(View.INVISIBLE);
		// Passing null empties the list, so no stale rows show while loading.
		adapter.setTraits(null);
	}

	@Override
	public Observable<Integer> traitClicks() {
		// A new subscription replaces the stored emitter, so only the latest subscriber gets
		// clicks.
		return Observable.create(emitter -> traitClickEmitter = emitter);
	}

	@Override
	public Observable<android.support.v4.util.Pair<ResultGroup, TextParcel>> selections() {
		return Observable.create(r -> selectionEmitter = r);
	}

	@Override
	public Observable<TraitListView.TraitToggle> filterSelections() {
		// Each pair the view holders push through the adapter's subject becomes a TraitToggle
		// holding the same two values.
		return adapter.selectionStream().map(selection -> new TraitToggle(selection.first, selection.second));
	}

	private void showError(Throwable error) {
		mLoading.setVisibility(View.INVISIBLE);
		mError.setVisibility(View.VISIBLE);
		mError.setError(error);
		adapter.setTraits(null);
	}

	@Override
	protected void onViewReady(View view, Bundle savedInstanceState) {
		// Empty maps let the adapter bind rows before the first render hands over the state's own
		// maps.
		toggledTraits = new SparseBooleanArray();
		careersByTrait = new HashMap<>();
		adapter = new TraitAdapter();
		DefaultItemAnimator animator = new DefaultItemAnimator();
		// With change animations off, rows updated in place are redrawn without the default
		// cross-fade.
		animator.setSupportsChangeAnimations(false);
		mTraitList.setItemAnimator(animator);
		mTraitList.setLayoutManager(new LinearLayoutManager(getActivity()));
		mTraitList.setAdapter(adapter);
		mFilterView.setListener((parent, child) -> toggleTrait(parent, child));
		Tracker.trackScreen("All Traits", "Traits");
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_traits_list;
	}

	@Override
	public TraitListPresenter createPresenter() {
		return BaseApplication.component.traitListPresenter();
	}

	private void showTraits(List<Trait> traits) {
		mLoading.setVisibility(View.INVISIBLE);
		delayView.setVisibility(View.GONE);
		mError.setVisibility(View.INVISIBLE);
		adapter.setTraits(traits);
	}

	@Override
	public void render(TraitListViewState state) {
		// These maps are the same instances the presenter's reducer edits in place, so later edits
		// show here too.
		toggledTraits = state.expandedTraits;
		careersByTrait = state.careersByTrait;

		// Order sets priority: loading beats error, error beats traits, and traits beat delay.
		if (state.loading) {
			showLoading();

		} else if (state.error != null) {
			showError(state.error);

		} else if (state.traits != null) {
			showTraits(state.traits);

		} else if (state.delayed) {
			mLoading.setVisibility(View.GONE);
			delayView.setVisibility(View.VISIBLE);
			// Ask for another load once the delay has passed
			new Handler().postDelayed(() -> delaySubject.onNext(true), 5000);
		}

		// Runs after whichever branch was taken, so the filters are refreshed on every render.
		showFilters(state.filters, state.subtitle);
	}

	private void showFilters(List<ResultGroup> filters, CharSequence subtitle) {
		mFilterView.setFilterList(filters);
		mFilterView.setTitle(subtitle);
	}

	public void toggleTrait(ResultGroup group, TextParcel child) {
		// A filter pick collapses every expanded row in the shared map before the group and child
		// go to the presenter.
		toggledTraits.clear();
		selectionEmitter.onNext(new android.support.v4.util.Pair<>(group, child));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			showCareers = getArguments().getBoolean("showCareers", true);
		} else {
			showCareers = true;
		}

		Analytics.Companion.trackScreenView(getContext(), ScreenName.TRAIT_REPORT);
	}

	@Override
	public Observable<Object> loadRetries() {
		// The leading empty string starts the first load on subscription; each later value from
		// delaySubject asks for a reload.
		return Observable.merge(Observable.just(""), delaySubject);
	}

	/**
	 * Lists traits with stable ids taken from each trait's id; every view holder gets the same
	 * selection subject, exposed through selectionStream.
	 */
	public class TraitAdapter extends RecyclerView.Adapter<TraitViewHolder> {
		private List<Trait> traits;
		private Subject<Pair<Integer, Boolean>> selectionSubject;

		public TraitAdapter() {
			setHasStableIds(true);
			selectionSubject = PublishSubject.create();
		}

		public void setTraits(List<Trait> traits) {
			this.traits = traits;
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			// A null list, as set while loading or on error, gives zero rows.
			return traits == null ? 0 : traits.size();
		}

		@Override
		public long getItemId(int position) {
			return traits.get(position).id;
		}

		@Override
		public TraitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return TraitViewHolder.create(parent, selectionSubject);
		}

		public Observable<Pair<Integer, Boolean>> selectionStream() {
			return selectionSubject;
		}

		@Override
		public void onBindViewHolder(TraitViewHolder holder, int position) {
			final Trait trait = traits.get(position);

			if (showCareers) {
				// Traits missing from toggledTraits count as collapsed; careers stay null until
				// their load reaches careersByTrait.
				holder.bind(trait, toggledTraits.get(trait.id, false), careersByTrait.get(trait.id));
				holder.itemView.setOnClickListener(v -> traitClickEmitter.onNext(trait.id));

			} else {
				holder.collapseViews();
				holder.bind(trait, false, null);
			}
		}
	}
}
