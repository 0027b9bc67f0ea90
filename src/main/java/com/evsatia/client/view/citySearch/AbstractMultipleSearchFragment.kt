/*
 * A base fragment for choosing several items out of search results. Typed query text is filtered
 * and debounced, then passed to the view model's search. The fragment observes the view model's
 * results and splits each successful list two ways: items not yet chosen go to the result list,
 * and items found in the view model's items value stay in the selected list. Tapping a result
 * moves it to the selected list, and tapping a selected entry moves it back. The done button posts
 * selectedItems to the view model's source. createViewModel must have run in onCreate before any
 * view code uses the view model.
 */
package com.evsatia.client.view.citySearch

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.textChanges
import com.evsatia.client.R
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.hide
import com.evsatia.client.util.show
import com.evsatia.client.util.showAlertDialogWithAction
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.viewModel.search.TalentMarketplaceMultipleSearchFragmentViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the view model, the child view lookup and the display text. Every layout view
 * is fetched through findChildView and cast to a concrete type, so a null lookup fails at the
 * cast.
 */
abstract class AbstractMultipleSearchFragment<T> : CachedViewFragment() {
    /**
     * Both adapters read and change this list, and every SUCCESS result replaces it with a new
     * list.
     */
    var selectedItems: MutableList<T> = mutableListOf()
    /**
     * Decides whether the search header is visible.
     */
    var searchResults: List<T> = emptyList()
    private var viewModel: TalentMarketplaceMultipleSearchFragmentViewModel<T>? = null
    private var resultAdapter: ResultAdapter? = null
    private  var selectedAdapter: SelectedAdapter? = null

    abstract fun createViewModel(): TalentMarketplaceMultipleSearchFragmentViewModel<T>

    abstract fun findChildView(id: Int): View?

    abstract fun getItemText(item: T): String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later view model call is null-safe, so before this line those calls silently do
        // nothing.
        viewModel = createViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_multiple_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearChildViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This only removes observers registered with the fragment itself; observeSearchResults
        // registers with viewLifecycleOwner.
        viewModel?.results?.removeObservers(this)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findChildView(R.id.searchDone) as Button).setOnClickListener {
            // Posts the current list object itself, then asks the view model to show loading.
            viewModel?.source?.postValue(selectedItems)
            viewModel?.showLoading()
        }

        resultAdapter = ResultAdapter()
        (findChildView(R.id.list) as RecyclerView).run {
            adapter = resultAdapter
            layoutManager = LinearLayoutManager(activity)
        }

        selectedAdapter = SelectedAdapter()
        (findChildView(R.id.selectedListRecycler) as RecyclerView).run {
            adapter = selectedAdapter
            layoutManager = LinearLayoutManager(activity)
        }

        // selectedItems is a fragment field, so a recreated view shows the earlier selection
        // again.
        selectedAdapter?.setItems(selectedItems)

        // Runs after both adapters exist, because the observer writes into both of them.
        observeSearchResults()
    }

    fun clearQuery() {
        (findChildView(R.id.queryTextView) as TextView).show()
        (findChildView(R.id.queryEditText) as EditText).hide()
        // An empty query is sent as the search.
        viewModel?.search("")
    }

    /**
     * Each text change becomes a string, and strings shorter than 3 characters are dropped.
     * startWith("") comes after the filter, so an initial empty query still gets through. debounce
     * keeps only the last value after a 500 ms pause on the main thread. For example, typing
     * "pari" quickly gives a single search for "pari", while deleting back to "pa" starts no
     * search.
     */
    @SuppressLint("CheckResult")
    fun observeQueryText() {
        (findChildView(R.id.queryTextView) as TextView).gone()
        (findChildView(R.id.queryEditText) as EditText).show()

        (findChildView(R.id.queryEditText) as EditText).textChanges()
                .map { it.toString() }
                .filter { it.length >= 3 }
                .startWith("")
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    findChildView(R.id.loading)?.show()
                    viewModel?.search(it)
                }
    }

    private fun observeSearchResults() {
        viewModel?.results?.observe(viewLifecycleOwner, Observer {
            (findChildView(R.id.loading) as ProgressBar).gone()
            when (it?.status) {
                ResultStatus.SUCCESS -> {
                    // data is a pair of query and list. For example, results [A, B, C] with the
                    // view model's items [B] give searchResults [A, C] and selectedItems [B].
                    // Selections missing from the returned list are dropped from selectedItems.
                    searchResults = excludeSelectedItems(it.data?.second ?: emptyList())
                    resultAdapter?.setItems(searchResults)
                    // setQuery turns null into "", so onBindViewHolder's query!! does not fail
                    // after a SUCCESS.
                    resultAdapter?.setQuery(it.data?.first)
                    selectedItems = retainSelectedItems(it.data?.second ?: emptyList()).toMutableList()
                    selectedAdapter?.setItems(selectedItems)
                }

                ResultStatus.LOADING -> (findChildView(R.id.loading) as ProgressBar).show()

                ResultStatus.ERROR -> {
                    context?.let { context ->
                        context.showAlertDialogWithAction(errorText = resources.getString(R.string.error_server)) {
                            // The dialog action retries by asking the view model to show loading.
                            viewModel?.showLoading()
                        }
                    }
                }
                else -> {}
            }
        })
    }

    private fun excludeSelectedItems(cities: List<T>): List<T> {
        // Removal uses equals, so T needs a meaningful equals for items to match.
        return cities.minus(viewModel?.items?.value ?: emptyList()).toList()
    }

    private fun retainSelectedItems(cities: List<T>): List<T> {
        return cities.intersect(viewModel?.items?.value ?: emptyList()).toList()
    }

    private fun updateSelectedHeader() {
        if (selectedItems.size == 0)
            (findChildView(R.id.selectedListHeader) as TextView).visibility = View.GONE
        else
            (findChildView(R.id.selectedListHeader) as TextView).visibility = View.VISIBLE
    }

    private fun updateSearchHeader() {
        (findChildView(R.id.searchListHeader) as TextView).visibility = if (searchResults.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Both adapters use this holder with the same item layout.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text)

        init {
            val bottomLine: ImageView = itemView.findViewById(R.id.bottomLine)
        }
    }

    inner class ResultAdapter : RecyclerView.Adapter<ItemHolder>() {
        /**
         * Null until the first setItems call; until then getItemCount reports 0.
         */
        private var items: MutableList<T>? = null
        private var query: String? = null

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        fun setQuery(it: String?) {
            this.query = it ?: ""
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.multiple_search_item, parent, false)
            return ItemHolder(view)
        }

        /**
         * Besides replacing its own rows, this refreshes the selected list and both headers.
         */
        fun setItems(items: List<T>?) {
            this.items = items?.toMutableList()
            notifyDataSetChanged()

            selectedAdapter?.setItems(selectedItems)
            updateSelectedHeader()
            updateSearchHeader()
        }

        fun addItem(item: T) {
            // The returned item goes at the end of the list, not back in its old position.
            items?.add(item)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val cityResponse = items!![position]

            val cityText = getItemText(cityResponse) ?: ""
            val cityTextSpannable = SpannableString(cityText)
            // The match ignores case. For example, text "Paris" with query "par" gives index 0, so
            // characters 0 to 3 turn black. An empty query gives index 0 and a span of zero
            // length.
            val startIndexOfQuery = cityText.toLowerCase().indexOf(query!!.toLowerCase())
            if (startIndexOfQuery != -1)
                cityTextSpannable.setSpan(ForegroundColorSpan(Color.BLACK), startIndexOfQuery, startIndexOfQuery + query!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.textView.text = cityTextSpannable

            holder.itemView.setOnClickListener {
                // This guard keeps a double tap from adding the same item twice.
                if (!selectedItems.contains(cityResponse)) {
                    selectedItems.add(cityResponse)

                    items?.remove(cityResponse)
                    items?.let {
                        // searchResults now refers to this adapter's own mutable list, so the
                        // search header follows later removals.
                        searchResults = it
                        notifyDataSetChanged()
                    }
                    selectedAdapter?.setItems(selectedItems)
                }
            }
        }
    }

    inner class SelectedAdapter : RecyclerView.Adapter<ItemHolder>() {
        /**
         * Holds a copy of selectedItems, not the shared list itself.
         */
        private var items: MutableList<T> = mutableListOf()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.multiple_search_item, parent, false)

            return ItemHolder(view)
        }

        fun setItems(items: List<T>?) {
            this.items = items?.toMutableList() ?: mutableListOf()
            notifyDataSetChanged()

            updateSelectedHeader()
            updateSearchHeader()
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val cityResponse = items[position]

            val cityText = getItemText(cityResponse) ?: ""
            val cityTextSpannable = SpannableString(cityText)
            holder.textView.text = cityTextSpannable

            holder.itemView.setOnClickListener {
                // Removes the item from the shared list and from this copy, then hands it back to
                // the result list. setItems then copies the list again and updates both headers.
                selectedItems.remove(cityResponse)

                items.remove(cityResponse)
                resultAdapter?.addItem(cityResponse)
                setItems(items)
            }
        }
    }
}
