/*
 * Single-choice search screen. The presenter turns query text into states, and render shows
 * loading or error along with the matching items. Tapping a row ends the screen with that item.
 * Each row highlights the first case-insensitive match of the query in its label. Subclasses
 * choose the item type, the label and the presenter.
 */
package com.evsatia.client.presentation.profile.search;

import com.evsatia.client.R;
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
import android.widget.EditText;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class SearchFragment<Type extends Serializable> extends BaseFragment<SearchView<Type>, SearchPresenter<Type>> implements SearchView<Type> {
    Toolbar mToolbar;
    EditText mQuery;
    ProgressBar mLoading;
    ErrorView mError;
    RecyclerView mList;

    private ResultAdapter resultAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    /**
     * Drops text under three characters and waits for a 500 ms pause: 'ab' is dropped, while 'abc'
     * reaches the presenter once typing stops. The leading empty string triggers a search as soon
     * as the presenter subscribes.
     */
    @Override
    public Observable<String> queryObservable() {
        return RxTextView.textChanges(mQuery)
                .map(CharSequence::toString)
                .filter(query -> query.length() >= 3)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .startWith("");
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mError.setVisibility(View.INVISIBLE);
    }

    private void hideLoading() {
        mError.setVisibility(View.INVISIBLE);
        mLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the loading bar with the error view and passes the throwable to it for display.
     */
    private void showError(Throwable error) {
        mLoading.setVisibility(View.INVISIBLE);
        mError.setVisibility(View.VISIBLE);
        mError.setError(error);
    }

    /**
     * Runs once the views are bound: toolbar navigation is wired through the event bus, and the
     * list gets its adapter and a vertical layout.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        RxUtils.setNavigationBack(getEventBus(), mToolbar);

        resultAdapter = new ResultAdapter();
        mList.setAdapter(resultAdapter);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Loading wins over error. The query is stored before setItems redraws, so highlights use the
     * new query.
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

        resultAdapter.setQuery(state.query);
        resultAdapter.setItems(state.items);
    }

    /**
     * Shows search results with the query highlighted; a tap returns the item and finishes the
     * screen.
     */
    class ResultAdapter extends RecyclerView.Adapter<Holder> {
        @SuppressWarnings({"WeakerAccess", "Convert2streamapi"})
        private List<Type> items;
        private String query;

        /**
         * Null becomes an empty string, so onBindViewHolder can lowercase the query and take its
         * length without a check.
         */
        public void setQuery(String query) {
            if (query == null) {
                this.query = "";
            } else {
                this.query = query;
            }
        }

        @Override
        public int getItemCount() {
            // items is null until the first render, so the list is empty.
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

        public void setItems(List<Type> items) {
            this.items = items;
            // Redraws every row, because the whole list is replaced.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Type item = items.get(position);
            String text = getLabel(item);

            Spannable spannable = new SpannableString(text);
            String lowerCaseText = text.toLowerCase();
            // Case-insensitive first match. For the label 'Madrid' and the query 'mad', start is 0
            // and end is 3, so 'Mad' is drawn black. A query that is not found gives -1, and no
            // span is set.
            int start = lowerCaseText.indexOf(query.toLowerCase());
            if (start != -1) {
                int end = start + query.length();
                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            holder.text.setText(spannable);

            // Sends the tapped item as a Serializable under result with the finish action.
            holder.itemView.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("result", item);

                        navigateTo("finish", bundle);
                    }
            );
        }
    }

    /**
     * Row text for an item; it must not be null, because it is wrapped in a SpannableString and
     * lowercased.
     */
    abstract String getLabel(Type object);


    /**
     * Row holder; ButterKnife.bind fills text from the inflated item_text_row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView text;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
