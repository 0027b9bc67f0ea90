/*
 * Multi-select search screen. The user types a query, the presenter's states fill a result list,
 * and tapping a result adds it to a second list of chosen items. queryObservable feeds the
 * presenter, and render shows loading or error and hands the items to SearchAdapter. Both adapters
 * share the fragment's selected list. Tapping a chosen row removes it, and the done button returns
 * the whole selection under the result key through navigateTo. Subclasses supply getLabel for each
 * row's text.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.R;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.evsatia.client.presentation.shared.ErrorView;
import com.evsatia.client.ui.base.BaseFragment;
import com.evsatia.client.util.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class MultipleSearchFragment<Type extends Serializable> extends BaseFragment<SearchView<Type>, SearchPresenter<Type>> implements SearchView<Type> {
    /**
     * These view fields are filled in by the view binder from the layout ids before onViewReady
     * uses them.
     */
    Toolbar mToolbar;
    EditText mQuery;
    ProgressBar mLoading;
    ErrorView mError;
    RecyclerView mList;
    RecyclerView mSelectedListRecycler;
    TextView mSearchListHeader;
    TextView mSelectedListHeader;
    Button mButtonDone;

    private SearchAdapter searchAdapter;
    private SelectedAdapter selectedAdapter;
    /**
     * Chosen items in tap order, without duplicates. selectedAdapter holds this same list object
     * as its items, so a removal made there changes this list too.
     */
    public ArrayList<Type> selected = new ArrayList<Type>();

    /**
     * Called by the done button's click listener; passes the current selection to the navigation
     * handler under result.
     */
    void onSelectDoneButton() {
        Bundle bundle = new Bundle();
        // The raw cast is what lets a list of Serializable Type be passed to
        // putParcelableArrayList.
        bundle.putParcelableArrayList("result", (ArrayList) selected);

        navigateTo("finish", bundle);
    }

    /**
     * Hides the chosen-items header while nothing is selected, so an empty list shows no caption.
     */
    private void updateSelectedHeader() {
        if (selected.size() == 0) {
            mSelectedListHeader.setVisibility(View.GONE);
        } else {
            mSelectedListHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_multiple_search;
    }

    /**
     * Text shorter than three characters is dropped, and only the last text after a 500 ms pause
     * with no change passes. For example, typing 'ab' emits nothing, while 'abc' followed by a
     * pause emits 'abc'. startWith puts an empty query first, so a search runs as soon as the
     * presenter subscribes.
     */
    @Override
    public Observable<String> queryObservable() {
        return RxTextView.textChanges(mQuery)
                .map(CharSequence::toString)
                .filter(query -> query.length() >= 3)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .startWith("");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus and an implicit soft keyboard request let the user start typing at once.
        mQuery.setFocusableInTouchMode(true);
        mQuery.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mQuery, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
    }

    private void hideLoading() {
        mError.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
    }

    private void showError(Throwable error) {
        mLoading.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mError.setError(error);
    }

    /**
     * Sets up back navigation and both lists. Any items already in selected are shown when the
     * view is built.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        RxUtils.setNavigationBack(getEventBus(), mToolbar);

        searchAdapter = new SearchAdapter();
        mList.setAdapter(searchAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));

        selectedAdapter = new SelectedAdapter();
        mSelectedListRecycler.setAdapter(selectedAdapter);
        mSelectedListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Hands over the fragment's own list, so both adapters and the done button see the same
        // selection.
        selectedAdapter.setItems(selected);
        updateSelectedHeader();
    }

    /**
     * Loading takes precedence over error. The query is set before setItems, because only setItems
     * redraws rows, so highlights use the new query.
     */
    @Override
    public void render(SearchState<Type> state) {
        if (state.loading) {
            showLoading();
        } else if (state.error != null) {
            showError(state.error);
        } else {
            hideLoading();
        }

        searchAdapter.setQuery(state.query);
        searchAdapter.setItems(state.items);
    }

    /**
     * Lists the chosen items; tapping a row removes that item from the selection.
     */
    class SelectedAdapter extends RecyclerView.Adapter<Holder> {
        @SuppressWarnings({"WeakerAccess", "Convert2streamapi"})
        private List<Type> items;

        /**
         * Keeps the list by reference, redraws every row and refreshes the header's visibility.
         */
        public void setItems(List<Type> items_) {
            items = items_;
            notifyDataSetChanged();
            updateSelectedHeader();
        }

        @Override
        public int getItemCount() {
            // items is null until the first setItems, so the list shows no rows.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Type item = items.get(position);
            String text = getLabel(item);

            Spannable spannable = new SpannableString(text);
            holder.text.setText(spannable);

            // The item is captured at bind time. remove drops its first equal match, then setItems
            // redraws from the same list.
            holder.itemView.setOnClickListener(v -> {
                        if (items != null) {
                            items.remove(item);
                            setItems(items);
                        }
                    }
            );
        }
    }

    /**
     * Shows search results with the query match highlighted; tapping a result adds it to the
     * selection.
     */
    class SearchAdapter extends RecyclerView.Adapter<Holder> {
        @SuppressWarnings({"WeakerAccess", "Convert2streamapi"})
        private List<Type> items;
        private String query;

        @SuppressWarnings("SameParameterValue")
        public void setQuery(String query) {
            // Null becomes an empty string, so onBindViewHolder can lowercase the query and take
            // its length without a null check. An empty query matches at index 0 and gives a
            // zero-length span.
            if (query == null) {
                this.query = "";
            } else {
                this.query = query;
            }
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
            return new Holder(view);
        }

        /**
         * Also refreshes the chosen list and its header, since render only talks to this adapter.
         */
        public void setItems(List<Type> items_) {
            items = items_;
            notifyDataSetChanged();
            selectedAdapter.setItems(selected);
            updateSelectedHeader();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Type item = items.get(position);
            String text = getLabel(item);

            Spannable spannable = new SpannableString(text);
            String lowerCaseText = text.toLowerCase();
            // Case-insensitive first match. For the label 'Boston' and the query 'bos', start is 0
            // and end is 3, so 'Bos' is drawn black. A query that is not found gives -1, and no
            // span is set.
            int start = lowerCaseText.indexOf(query.toLowerCase());
            if (start != -1) {
                int end = start + query.length();
                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            holder.text.setText(spannable);

            holder.itemView.setOnClickListener(v -> {
                        // contains uses equals, so an item already chosen is not added twice, but
                        // the chosen list still redraws.
                        if (!selected.contains(item)) {
                            selected.add(item);
                        }
                        selectedAdapter.setItems(selected);
                    }
            );
        }
    }

    /**
     * Text shown for an item in both lists; it must not be null, because rows wrap it in a
     * SpannableString and lowercase it.
     */
    abstract String getLabel(Type object);

    /**
     * Row holder shared by both adapters; ButterKnife.bind fills text and icon from the inflated
     * item_text_row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView icon;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
