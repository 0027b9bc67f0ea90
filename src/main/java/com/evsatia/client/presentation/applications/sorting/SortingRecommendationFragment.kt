/*
 * Shows the recommendations of one application for sorting, taking a sorting id and the
 * application from the fragment arguments. Loading is driven by loadSortingRecommendation, which
 * emits that id once at start, again on each error-view action, and again when the delayed-state
 * timer fires. Each view state passed to render switches the screen between the recommendation
 * list, a delayed notice, progress and an error. Interest edits made in the adapter are passed out
 * through changeInterest. onCreateView must set sortingId before the load stream emits, since the
 * stream dereferences it with !!.
 */
package com.evsatia.client.presentation.applications.sorting

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.model.application.Application3
import com.evsatia.client.model.application.Interest
import com.evsatia.client.model.application.Recommendation
import com.evsatia.client.ui.base.BaseFragment
import com.evsatia.client.util.RxUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_sorting_recommendation.*

class SortingRecommendationFragment : BaseFragment<SortingRecommendationView,SortingRecommendationPresenter>(), SortingRecommendationView{

    companion object {
        val tag: String = "SortingRecommendationFragment"
        val applicationDataKey:String = "ApplicationData"
        val sortingIdKey:String = "SortingId"
    }

    // Set only from the arguments; it stays null when the fragment has no arguments, and the first
    // load emission then throws.
    var sortingId:Int? = null
        private set

    private var application: Application3? = null

    private val adapter = SortingRecommendationAdapter()
    // Fed only by the delayed-state timer; each emission asks for the same sorting id again.
    private val retrySubject = PublishSubject.create<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let { arguments ->
            sortingId = arguments.getInt(sortingIdKey)
            application = arguments.getParcelable(applicationDataKey)
        }
        return layoutInflater.inflate(R.layout.fragment_sorting_recommendation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    override fun loadSortingRecommendation(): Observable<Int> =
        Observable.merge(error.actionIntent.startWith(1), retrySubject).map {
            sortingId!!
        }

    @SuppressLint("CheckResult")
    private fun showDelayedApplication(){
        hideAllViews()
        delayedSortingApplicationView.visibility = View.VISIBLE
        // Reload the recommendations after a short delay
        Handler().postDelayed({
            retrySubject.onNext(true)
        }, 5000)
        // Any action on the delayed notice closes the hosting activity instead of waiting for the
        // timed reload.
        delayedSortingApplicationView.actionIntent.subscribe {
            activity?.finish()
        }
    }

    private fun setupRecyclerView(){
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        toolbar.run {
            visibility = View.VISIBLE
            evsatiaActivity.setSupportActionBar(toolbar)
            evsatiaActivity.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
            }
            evsatiaActivity.supportActionBar?.setTitle(application?.title)
            setNavigationIcon(R.drawable.abc_ic_clear_material)
            title = application?.title
            RxUtils.setNavigationBack(eventBus, toolbar)
        }
    }

    // Resets every state view except the toolbar and the list, so each caller makes visible only
    // what its state needs.
    private fun hideAllViews() {
        delayedSortingApplicationView.visibility = View.GONE
        error.visibility = View.INVISIBLE
        progress.visibility = View.INVISIBLE
        submit.visibility = View.INVISIBLE
        sortRecommendationsDescription.visibility = View.INVISIBLE
    }

    // Passes the adapter's (position-like Int, Interest) pairs through unchanged.
    override fun changeInterest(): Observable<Pair<Int, Interest>> =
        adapter.interestChanges.map { it }

    fun showProgress(){
        progress.visibility = View.VISIBLE
    }

    fun showError(t:Throwable){
        hideAllViews()
        error.visibility = View.VISIBLE
        error.setError(t)
        // Runs after hideAllViews, so progress ends up GONE rather than INVISIBLE and frees its
        // layout space.
        progress.visibility = View.GONE
    }

    override fun render(state: SortingRecommendationViewState) {
        // Only the first sorting entry is shown; null or empty data leaves the current views as
        // they are.
        state.sorting?.data?.firstOrNull()?.recommendations?.run {
            showRecommendations(this)
        }

        // The checks are independent, so one state can trigger several; a later error hides the
        // delayed notice or the list that an earlier branch just showed.
        if (state.delayed != null) {
            showDelayedApplication()
        }
        if (state.loading != null) {
            showProgress()
        }
        if (state.error != null) {
            showError(state.error!!)
        }
    }

    override fun createPresenter(): SortingRecommendationPresenter =
        BaseApplication.buildInjector().sortingRecommendationPresenter()

    private fun showRecommendations(recommendations: List<Recommendation>){
        // The adapter is filled before the views are reset; hideAllViews does not touch the list
        // itself.
        updateAdapter(recommendations)
        sortRecommendationsDescription.text = application?.config?.sorting?.sortingIntroText
        hideAllViews()
        toolbar.visibility = View.VISIBLE
        submit.visibility = View.VISIBLE
        sortRecommendationsDescription.visibility = View.VISIBLE
        // Submit only navigates back; nothing here sends the sorted order.
        submit.setOnClickListener { activity?.onBackPressed() }
    }

    private fun updateAdapter(recommendations: List<Recommendation>?) {
        // A null list becomes empty, which clears the adapter.
        adapter.setRecommendations(recommendations ?: listOf())
    }
}
