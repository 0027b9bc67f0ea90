/*
 * Shows a searchable choice list and, in multi-select mode, a second list of picked items, and
 * returns the pick through a "finish" navigation with a "result" argument. onCreate reads the mode
 * flags and both data lists from the arguments, onViewReady creates the adapters, and render then
 * calls setupListeners, which binds the lists and attaches the search box listeners. In
 * multi-select, picking moves an item from searchableData into selectedData and tapping a picked
 * row moves it back; the adapters show those same list objects. Typed text filters choices locally
 * and can become a custom entry with id -222.
 */
package com.evsatia.client.presentation.exitScreen.search.multiSearch;

import com.evsatia.client.R;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.evsatia.client.model.CustomSearchable;
import com.evsatia.client.model.Searchable;
import com.evsatia.client.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class MultiSelectFragment<Type extends Searchable> extends BaseFragment<MultiSearchView<Type>, MultiSearchPresenter<Type>> implements MultiSearchView<Type> {

    /**
     * Picked items, also returned as the result. readArguments may replace this list with the
     * argument list, or with a new empty one when that argument is absent.
     */
    private ArrayList<Searchable> selectedData = new ArrayList<>();


    /**
     * Set by MultiSelectFragment$$ViewBinder, which is why these fields are package-private rather
     * than private.
     */
    Toolbar mToolbar;
    EditText mEditTextSearch;
    RecyclerView mChoiceListRecycler;
    RecyclerView mSelectedListRecycler;
    FloatingActionButton mDoneButton;
    TextView mCustomInput;
    View mDivider;
    TextView mSelectedListHeader;

    /**
     * Defaults used when no arguments exist. singleSelect makes a tap on a choice finish at once;
     * querySearch makes the choice list show the presenter's results instead of searchableData.
     */
    public boolean singleSelect = true;
    public boolean customInputEnabled = false;
    public boolean querySearch = false;

    /**
     * Choices offered. In multi-select a picked item is removed from this list and appended again
     * when unpicked, unless it is a custom entry.
     */
    private ArrayList<Searchable> searchableData;
    private SelectedAdapter selectedAdapter;
    private ChoiceAdapter choiceAdapter;
    private ArrayList<Searchable> customItems = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_multi_select;
    }

    /**
     * Returns the whole selectedData list, even when empty, under "result".
     */
    void onDoneClick() {
        Bundle args = new Bundle();
        args.putSerializable("result", selectedData);
        navigateTo("finish", args);
    }

    @Override
    public Observable<String> searchTextChanges() {
        // Emits only texts of three or more characters, after 500 ms with no newer text, starting
        // with "" so the presenter searches once on attach. Typing "s", "sc", "sch", "scho"
        // quickly sends only "scho", and deleting back to two characters sends nothing. With
        // querySearch off a single "" is sent, and render uses the result only to call
        // setupListeners.
        if (querySearch) {
                return RxTextView.textChanges(mEditTextSearch).map(CharSequence::toString)
                    .filter(str -> str.length() >= 3).debounce(500, TimeUnit.MILLISECONDS,
                            AndroidSchedulers.mainThread()).startWith("");
        } else {
            return Observable.just("");
        }
    }

    /**
     * Runs after every adapter update and dereferences the bound views. The choice list is always
     * shown, the done button only in multi-select, and the picked list with its header only when
     * something is picked.
     */
    public void updateListVisibility() {

        mChoiceListRecycler.setVisibility(View.VISIBLE);

        if (singleSelect) {
            mDoneButton.setVisibility(View.GONE);
            mSelectedListRecycler.setVisibility(View.GONE);
            mSelectedListHeader.setVisibility(View.GONE);
        } else {
            mDoneButton.setVisibility(View.VISIBLE);
            if (selectedData == null || selectedData.size() == 0) {
                mSelectedListRecycler.setVisibility(View.GONE);
                mSelectedListHeader.setVisibility(View.GONE);
            } else {
                mSelectedListRecycler.setVisibility(View.VISIBLE);
                mSelectedListHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupNavigation() {
        // Toolbar back finishes with the current selection, exactly as the done button does.
        mToolbar.setNavigationOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putSerializable("result", selectedData);
            navigateTo("finish", args);
        });
    }

    /**
     * When arguments exist they override flag and list values set through the setters beforehand;
     * the setter calls below only write back what readArguments produced. Without arguments,
     * earlier setter values or the field defaults remain.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        if (searchableData != null) {
            setSearchableData(searchableData);
        }
        if (selectedData != null) {
            setSelectedData(selectedData);
        }
        setSingleSelect(singleSelect);
        setCustomInputEnabled(customInputEnabled);
        setQuerySearch(querySearch);

    }

    //getting data passed as arguments at the time of initialization
    private void readArguments() {
        // Keys read: "singleSelect", "customInputEnabled", "isQuerySearch", "searchableData" and
        // "selectedData". Missing lists become empty lists so filtering and selection can iterate
        // them.
        if (getArguments() != null) {
            singleSelect = getArguments().getBoolean("singleSelect", true);
            customInputEnabled = getArguments().getBoolean("customInputEnabled", false);
            querySearch = getArguments().getBoolean("isQuerySearch", false);
            searchableData = getArguments().getParcelableArrayList("searchableData");
            selectedData = getArguments().getParcelableArrayList("selectedData");
            if (searchableData == null) {
                searchableData = new ArrayList<>();
            }
            if (selectedData == null) {
                selectedData = new ArrayList<>();
            }
        }
    }

    /**
     * Called on every tap on and every edit of the search box, so the custom entry row follows
     * customInputEnabled each time.
     */
    private void updateCustomInputVisibility() {
        if (customInputEnabled) {
            showCustomInput();
        } else {
            hideCustomInput();
        }
    }

    private void showCustomInput() {
        mCustomInput.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
    }

    private void hideCustomInput() {
        mCustomInput.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // render uses the choice adapter, so the adapters are created as soon as the view is
        // ready.
        setupRecyclers();

    }

    private void setupRecyclers() {
        choiceAdapter = new ChoiceAdapter();
        mChoiceListRecycler.setAdapter(choiceAdapter);
        mChoiceListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        selectedAdapter = new SelectedAdapter();
        mSelectedListRecycler.setAdapter(selectedAdapter);
        mSelectedListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * Runs on every render outside query mode and on each loaded state in query mode; each run
     * rebinds both lists and adds another TextWatcher.
     */
    private void setupListeners() {
        setupNavigation();
        bindData();
        updateListVisibility();
        // The custom entry row starts hidden until the search box is tapped or edited.
        hideCustomInput();

        mEditTextSearch.setOnClickListener(v -> updateCustomInputVisibility());

        mEditTextSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Local filtering runs on every edit, separately from the presenter's debounced
                // query search.
                updateCustomInputVisibility();
                filterChoices(s.toString());
            }
        });

    }

    @Override
    public void render(MultiSearchState<Type> state) {
        // Filter text and results are applied on every state. A loading or error state has null
        // results, so the choice list is empty until results arrive; the initial seed state has a
        // null query, which setFilter turns into "".
        if (querySearch) {
            if (state.loading) {
                Log.d("MultiSelectFragment", "render: LOADING");
            } else if (state.error != null) {
                Log.d("MultiSelectFragment", "render: ERROR");
            } else {
                setupListeners();
            }
            choiceAdapter.setFilter(state.query);
            choiceAdapter.applyItems(state.results);
        } else {
            setupListeners();
        }
    }

    private void bindData() {
        // Hands each adapter the fragment's own list objects, so later add and remove calls on
        // them are what the adapters show after notify.
        choiceAdapter.applyItems(searchableData);
        selectedAdapter.setItems(selectedData);
    }

    public void setSearchableData(ArrayList<Searchable> searchableData) {
        this.searchableData = searchableData;
    }

    public void setSelectedData(ArrayList<Searchable> selectedData) {
        this.selectedData = selectedData;
    }

    public void setCustomInputEnabled(boolean customInputEnabled) {
        this.customInputEnabled = customInputEnabled;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }


    //filter choice list based on input entered in search bar
    private void filterChoices(String text) {
        // Case-insensitive substring match on each label: "ab" keeps "Cabin" and "ABC" but not
        // "Bar", and empty text keeps every choice. The choice adapter gets the filtered copy
        // while searchableData stays whole, and the custom row shows the same text.
        ArrayList<Searchable> filteredList = new ArrayList<>();

        for (Searchable item : searchableData) {
            if (getLabel(item).toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        mCustomInput.setText(text);
        // The listener is rebuilt on each edit so that it captures the current text.
        mCustomInput.setOnClickListener(onCustomInputClicked(text));
        choiceAdapter.setItems(filteredList);
    }

    //gets text entered in search bar and returns it as the result or adds it to the selected items
    private View.OnClickListener onCustomInputClicked(String text) {
        // In query mode the typed text is returned at once as the only result. Otherwise non-empty
        // text becomes a picked entry, and the search box and custom row are cleared.
        return view -> {
            // custom entries are created with id -222
            if (querySearch) {
                Searchable item = new CustomSearchable(-222, text);
                Bundle parcel = new Bundle();
                parcel.putParcelable("result", item);
                navigateTo("finish", parcel);
            } else if (!text.equals("") || !TextUtils.isEmpty(text)) {
                Searchable custItem = new CustomSearchable(-222, text);
                customItems.add(custItem);
                // Whether a repeated custom text is skipped depends on how CustomSearchable
                // defines equality, since a new object is created on each tap.
                if (!selectedData.contains(custItem)) {
                    selectedData.add(custItem);
                    selectedAdapter.setItems(selectedData);
                }
                mCustomInput.setText("");
                // Clearing the search box fires afterTextChanged, which filters with "" and lists
                // every choice again. hideCustomInput comes last because that watcher shows the
                // row again when custom input is enabled.
                mEditTextSearch.setText("");
                hideCustomInput();
            }
        };
    }

    public void setQuerySearch(boolean querySearch) {
        this.querySearch = querySearch;
    }

    String getLabel(Searchable item) {
        return item.getName();
    }

    /**
     * Shows choices; its items may be searchableData itself, a filtered copy or the presenter's
     * results.
     */
    public class ChoiceAdapter extends RecyclerView.Adapter<Holder> {
        private List<Searchable> items;
        private String filterText;

        /**
         * Null becomes "" so that onBindViewHolder can lowercase it; outside query mode this is
         * never called and never read.
         */
        public void setFilter(String filterText) {
            if(filterText == null){
                this.filterText = "";
            } else {
                this.filterText = filterText;
            }

        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View layout = getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
            return new Holder(layout);
        }

        /**
         * Ends in applyItems, which notifies the adapter and refreshes list visibility.
         */
        public void setItems(ArrayList<Searchable> selectedData) {
            this.items = selectedData;
            applyItems(items);
        }

        void applyItems(List<Searchable> data) {
            this.items = data;
            notifyDataSetChanged();
            updateListVisibility();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Searchable item = items.get(position);
            final String text = getLabel(item);
            Spannable span = new SpannableString(text);
            // Colours the first case-insensitive match of the query black: label "Springfield
            // High" with filter "high" gives index 12 and a span from 12 to 16.
            if (querySearch) {
                int filterIndex = text.toLowerCase().indexOf(filterText.toLowerCase());
                if (filterIndex != -1) {
                    span.setSpan(new ForegroundColorSpan(Color.BLACK), filterIndex, filterIndex + filterText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            holder.text.setText(span);
            // Single select finishes with the tapped item alone. Multi-select moves the item into
            // selectedData and rebinds the choices to the whole remaining searchableData, so an
            // active text filter no longer shows.
            holder.itemView.setOnClickListener(view -> {
                if (singleSelect) {
                    Bundle parcel = new Bundle();
                    parcel.putParcelable("result", item);
                    navigateTo("finish", parcel);
                } else {
                    selectedData.add(item);
                    if (searchableData.size() != 0) {
                        searchableData.remove(item);
                        applyItems(searchableData);
                    }
                    selectedAdapter.setItems(selectedData);
                }
            });
        }
    }

    /**
     * Row views shared by both adapters; the constructor binds them, and item_text_row must
     * contain both the text and the icon.
     */
    static class Holder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView text;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Shows selectedData with a close icon on each row; tapping a row unpicks that item.
     */
    class SelectedAdapter extends RecyclerView.Adapter<MultiSelectFragment.Holder> {
        private List<Searchable> items;

        public void setItems(List<Searchable> data) {
            this.items = data;
            notifyDataSetChanged();
            updateListVisibility();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public MultiSelectFragment.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View layout = getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
            return new MultiSelectFragment.Holder(layout);
        }

        @Override
        public void onBindViewHolder(MultiSelectFragment.Holder holder, int position) {
            final Searchable item = items.get(position);
            final String text = getLabel(item);
            holder.text.setText(text);
            holder.icon.setImageResource(R.drawable.ic_dialog_close_light);
            holder.itemView.setOnClickListener(view -> {
                if (selectedData.size() != 0) {
                    selectedData.remove(item);
                    setItems(selectedData);
                }
                // Custom entries (id -222) are only dropped. Other items are appended to the end
                // of searchableData, so the order of choices can change after unpicking.
                if(item.getId() != -222) {
                    searchableData.add(item);
                    choiceAdapter.applyItems(searchableData);
                }
            });
        }

    }

}
