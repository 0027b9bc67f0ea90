/*
 * Lets the user pick one or more items from a searchable list and, optionally, add free-text
 * entries. onCreate reads the item lists and flags from the arguments. onViewReady then builds two
 * adapters, one for choices and one for picks, which share the fragment's lists and move items
 * between them on tap. Typing filters the choices by label and offers the typed text as a custom
 * entry. Every exit goes through navigateTo("finish"): single-select returns one item, and the
 * other paths return the selected list.
 */
package com.evsatia.client.presentation.exitScreen.search;

import com.evsatia.client.R;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsatia.client.model.CustomSearchable;
import com.evsatia.client.model.Searchable;
import com.evsatia.client.presentation.shared.SharedPresenterScreen;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiSelectSearchFragment<Type extends Searchable> extends SharedPresenterScreen {
    Toolbar mToolbar;
    EditText mEditTextSearch;
    RecyclerView mChoiceListRecycler;
    RecyclerView mSelectedListRecycler;
    FloatingActionButton mDoneButton;
    TextView mCustomInput;
    View mDivider;
     TextView mSelectedListHeader;

    private ChoiceListAdapter choiceAdapter;
    private SelectedListAdapter selectedAdapter;
    /**
     * Shared by reference with SelectedListAdapter; taps add to and remove from this list
     * directly.
     */
    private ArrayList<Searchable> selectedItems = new ArrayList<>();
    /**
     * After each applyItems the choice adapter holds this same list, so removing a picked item
     * here also removes it from the shown choices.
     */
    private ArrayList<Searchable> searchableItems;
    private ArrayList<Searchable> customItems = new ArrayList<>(); // custom input items that have been selected
    /**
     * In single-select mode, a tap finishes at once with that item; otherwise, items collect in
     * selectedItems until done or back is pressed.
     */
    public boolean singleSelect = true;
    public boolean customInputEnabled = false;

    private void showCustomInput() {
        mCustomInput.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
    }

    private void hideCustomInput() {
        mCustomInput.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
    }

    private void updateCustomInputVisibility() {
        if (customInputEnabled) {
            showCustomInput();
        } else {
            hideCustomInput();
        }
    }

    /**
     * Missing flags default to single-select with custom input off, and absent lists become empty.
     * Without an arguments bundle, the fields keep their initial values and searchableItems stays
     * null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            singleSelect = getArguments().getBoolean("singleSelect", true);
            customInputEnabled = getArguments().getBoolean("customInputEnabled", false);
            searchableItems = getArguments().getParcelableArrayList("searchableData");
            selectedItems = getArguments().getParcelableArrayList("selectedData");

            if (searchableItems == null) {
                searchableItems = new ArrayList<>();
            }

            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
        }
    }

    /**
     * Both lists lay out vertically; each adapter's setItems also refreshes list visibility, so
     * the views must be bound first.
     */
    private void setupAdapters() {
        choiceAdapter = new ChoiceListAdapter();
        mChoiceListRecycler.setAdapter(choiceAdapter);
        mChoiceListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        selectedAdapter = new SelectedListAdapter();
        mSelectedListRecycler.setAdapter(selectedAdapter);
        mSelectedListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * applyItems makes the choice adapter hold searchableItems itself, so later changes to the
     * field show in the list after the next notify.
     */
    private void populateAdapters() {
        choiceAdapter.applyItems(searchableItems);
        selectedAdapter.setItems(selectedItems);
    }

    private void setupToolbar() {
        // Back navigation finishes with the current selection, just as the done button does.
        mToolbar.setNavigationOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putSerializable("result", selectedItems);
            navigateTo("finish", args);
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_multi_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come first: the null checks and setters below write back the values that
        // readArguments just set.
        readArguments();

        if (searchableItems != null) {
            setSearchableItems(searchableItems);
        }

        if (selectedItems != null) {
            setSelectedItems(selectedItems);
        }

        setSingleSelect(singleSelect);
        setCustomInputEnabled(customInputEnabled);
    }

    void onDoneClick() {
        Bundle args = new Bundle();
        args.putSerializable("result", selectedItems);
        navigateTo("finish", args);
    }

    /**
     * Example: in multi-select mode with nothing picked, the done button shows but the picked list
     * and header stay hidden; both appear after the first pick. Single-select hides all three
     * because a tap finishes immediately.
     */
    public void refreshListVisibility() {
        mChoiceListRecycler.setVisibility(View.VISIBLE);
        if (singleSelect) {
            mDoneButton.setVisibility(View.GONE);
            mSelectedListRecycler.setVisibility(View.GONE);
            mSelectedListHeader.setVisibility(View.GONE);
        } else {
            mDoneButton.setVisibility(View.VISIBLE);
            if (selectedItems == null || selectedItems.size() == 0) {
                mSelectedListRecycler.setVisibility(View.GONE);
                mSelectedListHeader.setVisibility(View.GONE);
            } else {
                mSelectedListRecycler.setVisibility(View.VISIBLE);
                mSelectedListHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSelectedItems(ArrayList<Searchable> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setCustomInputEnabled(boolean customInputEnabled) {
        this.customInputEnabled = customInputEnabled;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * Case-insensitive substring match on labels; for example, the query "an" keeps "Banana" and
     * "ANT", and an empty query keeps every item. The custom row's listener is replaced on each
     * call, so a tap always uses the latest query.
     */
    private void filterItems(String query) {
        ArrayList<Searchable> filteredItems = new ArrayList<>();
        for (Searchable item : searchableItems) {
            if (getItemLabel(item).toLowerCase().contains(query.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        mCustomInput.setText(query);
        mCustomInput.setOnClickListener(view -> {

            // Only a non-empty query creates a custom entry.
            if (!query.equals("") || !TextUtils.isEmpty(query)) {
                // -22 is the id that SelectedListAdapter checks so that custom entries are not
                // returned to the choice list.
                CustomSearchable customSearchable = new CustomSearchable(-22, query);
                if (singleSelect) {
                    Bundle args = new Bundle();
                    args.putParcelable("result", customSearchable);
                    navigateTo("finish", args);
                    return;
                }
                customItems.add(customSearchable);
                // Skips the add when an equal entry is already selected.
                if (!selectedItems.contains(customSearchable)) {
                    selectedItems.add(customSearchable);
                    selectedAdapter.setItems(selectedItems);
                }

                // Clearing the search box fires afterTextChanged, which refilters with an empty
                // query and may show the custom row again when it is enabled; the hide below
                // therefore has to follow the clear.
                mCustomInput.setText("");
                mEditTextSearch.setText("");
                hideCustomInput();
            }
        });
        // From here on, the choice adapter shows the filtered list, not searchableItems, until the
        // next applyItems.
        choiceAdapter.setItems(filteredItems);
    }

    public class ChoiceListAdapter extends RecyclerView.Adapter<Holder> {
        private List<Searchable> items;

        public void setItems(ArrayList<Searchable> items) {
            this.items = items;
            applyItems(items);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView = getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
            return new Holder(itemView);
        }

        /**
         * Sets items for the adapter and updates list elements.
         *
         * @param items items for the adapter
         */
        void applyItems(List<Searchable> items) {
            this.items = items;
            notifyDataSetChanged();
            // Visibility is refreshed on every update, so the picked list and header follow the
            // selection's size.
            refreshListVisibility();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {

            for (int i = 0; i < items.size(); i++) {
                Log.d("DropDownFragment", "onBindViewHolder: ITEM " + items.get(i));
            }

            final Searchable item = items.get(position);

            String itemLabel = getItemLabel(item);

            SpannableString spannableString = new SpannableString(itemLabel);
            holder.text.setText(spannableString);

            // In multi-select mode, the tapped item moves from the choices to the picks. Calling
            // applyItems(searchableItems) also drops any active filter from the shown choices.
            holder.itemView.setOnClickListener(view -> {
                if (singleSelect) {
                    Bundle args = new Bundle();
                    args.putParcelable("result", item);
                    navigateTo("finish", args);
                } else {
                    selectedItems.add(item);

                    if (searchableItems.size() != 0) {
                        searchableItems.remove(item);
                        applyItems(searchableItems);
                    }
                    selectedAdapter.setItems(selectedItems);
                }
            });
        }

    }

    /**
     * Shows the picked items with a close icon; tapping one removes it from the selection.
     */
    class SelectedListAdapter extends RecyclerView.Adapter<Holder> {
        private List<Searchable> items;

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView = getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
            return new Holder(itemView);
        }

        public void setItems(List<Searchable> items) {
            this.items = items;
            notifyDataSetChanged();
            refreshListVisibility();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Searchable item = items.get(position);

            String itemLabel = getItemLabel(item);

            holder.text.setText(itemLabel);
            holder.icon.setImageResource(R.drawable.ic_dialog_close_light);
            // A tap removes the item from selectedItems and, unless its id is -22, appends it back
            // to the end of the choice list.
            holder.itemView.setOnClickListener(view -> {
                if (selectedItems.size() != 0) {
                    selectedItems.remove(item);
                    setItems(selectedItems);
                }

                if (!(item.getId() == -22)) { // custom items don't go back to the choice list
                    searchableItems.add(item);
                    choiceAdapter.applyItems(searchableItems);
                }
            });
        }
    }

    /**
     * Row holder used by both adapters; ButterKnife fills text and icon from the row layout.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView text;

        ImageView icon;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The same label is used for display and for filtering.
     */
    String getItemLabel(Searchable item) {
        return item.getName();
    }


    public void setSearchableItems(ArrayList<Searchable> searchableItems) {
        this.searchableItems = searchableItems;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        setupAdapters();
        setupToolbar();
        populateAdapters();
        refreshListVisibility();

        hideCustomInput();

        mEditTextSearch.setOnClickListener(view1 -> {
            updateCustomInputVisibility();
        });

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCustomInputVisibility();
                Log.d("DropDownFragment", "afterTextChanged: s = " + s.toString());
                filterItems(s.toString());
            }
        });
    }

}
