/*
 * Runs a type-ahead search screen. Text typed in the query field goes to the view model's search,
 * but only at three or more characters and after a 500 ms pause. Results that come back on the
 * view model's LiveData hide the spinner and refill a RecyclerView adapter. The adapter highlights
 * the query inside each item's text and reports a tapped item back to the view model. Subclasses
 * supply the view model, view lookup by id and the text for each item. The view model is created
 * in onCreate, so it already exists when onViewCreated registers the observer and the text stream.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.textChanges
import com.evsatia.client.R
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import com.evsatia.client.view.talentMarketplace.CachedViewFragment
import com.evsatia.client.viewModel.search.TalentMarketplaceSearchFragmentViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

abstract class BaseSearchFragment<T>() : CachedViewFragment() {
    /**
     * Set in onCreate; every call goes through ?., so calls made before then do nothing.
     */
    private var viewModel: TalentMarketplaceSearchFragmentViewModel<T>? = null
    private var adapter: ResultsAdapter = ResultsAdapter()

    private fun observeResults() {
        // The result data is a pair: first is the query the results belong to, second is the list
        // of items; a null result clears the list.
        viewModel?.results?.observe(this, Observer {
            val loading = findChildView(R.id.loading) as ProgressBar
            loading.gone()
            adapter.setItems(it?.data?.second)
            adapter.setQuery(it?.data?.first)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }

    abstract fun createViewModel(): TalentMarketplaceSearchFragmentViewModel<T>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_talent_market_place_search, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh adapter is made for each new view; the observer reads the adapter property on
        // each emission, so it always fills the current one.
        adapter = ResultsAdapter()
        (findChildView(R.id.list) as RecyclerView).adapter = adapter
        (findChildView(R.id.list) as RecyclerView).layoutManager = LinearLayoutManager(activity)

        observeResults()

        viewModel?.clearResults()
        
        (findChildView(R.id.query) as EditText).textChanges()
                .map(CharSequence::toString)
                .filter { it.length >= 3 }
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    (findChildView(R.id.loading) as ProgressBar?)?.show()
                    // For example, typing "ab" sends nothing, while typing "abc" and pausing for
                    // 500 ms sends one search; the spinner shown here is hidden by the results
                    // observer.
                    viewModel?.search(it)
                }
    }

    abstract fun findChildView(id: Int):View?

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached child views along with the destroyed layout, so findChildView does not hand
        // back views from it later.
        clearChildViewCache()
    }

    /**
     * Text shown in the row and searched for the highlighted match.
     */
    abstract fun getItemText(item: T): String

    inner class ResultsAdapter : RecyclerView.Adapter<ResultViewHolder>() {
        private var items: List<T>? = null
        private var query: String? = null

        fun setQuery(query: String?) {
            // A null query becomes empty, so onBindViewHolder's query!! has a value once this has
            // run.
            this.query = query ?: ""
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        fun setItems(items: List<T>?) {
            // A null list becomes empty, so the list shows no rows.
            this.items = items ?: emptyList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
            return ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.multiple_search_item, parent, false))
        }

        override fun onBindViewHolder(viewHolder: ResultViewHolder, position: Int) {
            val item = items?.get(position)
            if (item != null) {
                val itemText = getItemText(item)
                val spannable = SpannableString(itemText)
                // Highlight the first case-insensitive occurrence of the query
                val index = itemText.toLowerCase().indexOf(query!!.toLowerCase(), 0, false)

                // For example, item "New York" with query "york" gives index 4, so characters 4 to
                // 8 are coloured black; with no match the text is shown plain.
                if (index != -1) {
                    spannable.setSpan(ForegroundColorSpan(Color.BLACK), index, index + query!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                viewHolder.textView.text = spannable
                viewHolder.itemView.setOnClickListener {
                    // Tapping a row hands its item back to the view model.
                    viewModel?.setItem(item)
                }
            }
        }
    }

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.text)

        init {
            val bottomLine: ImageView = itemView.findViewById(R.id.bottomLine)
        }
    }
}
