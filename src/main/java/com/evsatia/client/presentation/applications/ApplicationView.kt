/*
 * Renders one job application as a card: title, company, creation date, logo, intro and exit text,
 * a list of steps, a progress bar and a submit button. bindApplication is the entry point and must
 * run before the view is usable; it builds a new StepsAdapter, logs analytics and attaches both
 * click listeners. The submit button's label and action depend on whether every step's status
 * equals the COMPLETE value. When all steps are complete it opens sorting recommendations,
 * post-game results or a callback URL; otherwise it launches the activity for the first incomplete
 * "GS" or "VS" step. isOneApplication comes from an XML attribute and switches the analytics
 * screen and whether tapping the card opens the single-application screen.
 */
package com.evsatia.client.presentation.applications

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import com.evsatia.client.R
import com.evsatia.client.analytics.Analytics
import com.evsatia.client.analytics.ScreenName
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.core.model.FeatureFlags
import com.evsatia.client.model.application.Application3 as Application
import com.evsatia.client.model.application.ProgressStatus
import com.evsatia.client.model.application.Step
import com.evsatia.client.presentation.applications.singleApplication.SingleApplicationFragment
import com.evsatia.client.presentation.applications.sorting.SortingRecommendationFragment
import com.evsatia.client.presentation.games.gameStep.GameStepActivity
import com.evsatia.client.presentation.postGames.PostGamesActivity
import com.evsatia.client.presentation.video.preinterview.intro.VideoIntroActivity
import com.evsatia.client.ui.activities.FrameActivity
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.RxUtils
import com.evsatia.client.util.gone
import com.evsatia.client.view.digitalInterview.LanguageDisclaimerActivity
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.view_application.view.*
import java.text.SimpleDateFormat

class ApplicationView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Replaced with a new instance on every bindApplication call, so reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var stepsAdapter: StepsAdapter
    /**
     * Set on each bind to the resource URL of the first "GS" step, or null when there are no steps
     * or no game step.
     */
    var gameListUrl: String? = null
    /**
     * Holds the subject passed to bindApplication; it receives the callback's orderID when submit
     * opens a callback URL.
     */
    var callBackUrlClicked: PublishSubject<Int>? = null
    var kvStore: KeyValueStore =
        BaseApplication.component.keyValueStore()

    /**
     * True when the view shows a single full-screen application; init sets it from the
     * aApplicationIsFullScreen attribute.
     */
    var isOneApplication: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Controls whether step rows are clickable, and is read only when bindApplication runs.
     */
    private var admin = false

    /**
     * Overrides the value init loads from the feature flag, so it has to be called before
     * bindApplication to affect the adapter.
     */
    fun setAdmin(beSeenByAdmin: Boolean) {
        admin = beSeenByAdmin
    }

    init {
        // The typed array is read only for the full-screen flag and is recycled below once that
        // flag has been read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ApplicationView)
        // Inflating with this as the root attaches the layout's children, which the synthetic
        // references such as stepsRv and submit rely on.
        View.inflate(context, R.layout.view_application, this)

        if (array.getBoolean(
                R.styleable.ApplicationView_aApplicationIsFullScreen, false
            )
        ) {
            isOneApplication = true
        }
        array.recycle()
        admin = kvStore.getBoolean(FeatureFlags.IS_ADMIN, false)
    }

    fun bindApplication(d: Application?, callback: PublishSubject<Int>) {
        // A null application returns early and leaves whatever an earlier bind displayed.
        if (d == null) {
            return
        }

        this.callBackUrlClicked = callback
        if (isOneApplication) {
            Analytics.trackApplicationViewed(context, d.userId, d)
            Analytics.trackScreenView(context, ScreenName.APPLICATION)
        } else {
            Analytics.trackScreenView(context, ScreenName.DASHBOARD)
        }

        gameListUrl = if (d.steps != null) findGameListUrl(d.steps!!) else null
        // A fresh adapter per bind keeps a rebound view from showing the previous application's
        // steps.
        stepsAdapter = StepsAdapter(context)
        stepsAdapter.setClickable(admin)
        stepsAdapter.setApplicationData(d)
        stepsRv.layoutManager = LinearLayoutManager(context)
        stepsRv.adapter = stepsAdapter
        stepsAdapter.setSteps(d.steps)

        companyTitle.text = d.title
        companyLocation.gone()
        if (d.createDate != null) {
            // Turns an ISO-style timestamp into a long month-name form; parse throws
            // ParseException if createDate doesn't match this pattern.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val newDateFormat = SimpleDateFormat("MMMM dd, yyyy")
            val date = dateFormat.parse(d.createDate)
            createdDate.text = newDateFormat.format(date)
        }
        d.company?.let { companyName.text = it.name.toUpperCase() }
        // The logo is requested only for a non-empty URL, so an application without one keeps the
        // layout's default image.
        if (d.logo != null && d.logo!!.isNotEmpty()) {
            val logoRequest = Glide.with(context).load(d.logo)
            logoRequest.fitCenter()
            logoRequest.into(companyLogo)
        }
        if (d.introText == null) {
            completeTheSteps.visibility = View.INVISIBLE
        } else {
            completeTheSteps.visibility = View.VISIBLE
            completeTheSteps.text = d.introText
        }

        // This is a three-way value: it is null when steps is null, and then neither branch below
        // runs, so the progress bar and button keep the layout's defaults.
        val allStepsComplete: Boolean? = d.steps?.let { allStepsComplete(it) }

        // If everything is complete
        if (allStepsComplete == true) {

            exitText.visibility = View.VISIBLE
            exitText.text = d.exitText
            progressPercent.text = "100%"
            appProgressBar.progress = 100

            if (d.isSorting()) {
                submit.text = d.config?.sorting?.buttonText
            } else {
                // True when there is a non-empty callback URL or ATS connect is enabled; the
                // button then reads "Continue", otherwise "View results".
                val check: Boolean = checkCallbackUrl(d) || d.isAtsConnectEnabled()
                when {
                    !check -> {
                        submit.text = resources.getString(R.string.btn_view_results)
                        // When every step is a video step, the results button is hidden.
                        if (d.steps?.let { allVideoSteps(it) } == true) {
                            submit.visibility = View.INVISIBLE
                        }
                    }
                    check -> {
                        submit.text = resources.getString(R.string.btn_continue)
                    }
                }
            }
        } else if (allStepsComplete == false) {

            exitText.visibility = View.INVISIBLE
            // Because allStepsComplete returns true for an empty list, this branch always has at
            // least one step, so the divisor is never zero. With 4 steps and 1 incomplete, the
            // result is 3*100/4 = 75. Integer division truncates, so 2 of 3 gives 66.
            val progress =
                (d.steps?.let { it.size - countIncompleteSteps(it) } ?: 0) * 100 / (d.steps?.size
                    ?: 0)
            appProgressBar.progress = progress
            progressPercent.text = "$progress%"
            // The label names the first incomplete step; the same step decides which activity the
            // click opens.
            submit.text = resources.getString(
                R.string.btn_complete_the_step, d.steps?.let { firstIncompleteStepOf(it) }?.displayName
            )
        }
        submit.setOnClickListener {

            // 1- Everything is complete
            val check = d.steps?.let { allStepsComplete(it) } == true
            if (check) {

                if (d.isSorting()) {
                    // FrameActivity reads "gotoTarget" to show SortingRecommendationFragment; the
                    // application and sorting id travel in the bundle, with 0 used for a missing
                    // id.
                    val bundle = SingleApplicationFragment.newArguments(d.id ?: 0)
                    bundle.putParcelable(
                        SortingRecommendationFragment.applicationDataKey, d
                    )
                    bundle.putInt(
                        SortingRecommendationFragment.sortingIdKey, d.config?.sorting?.sortingApplicationId ?: 0
                    )
                    val intent = Intent(context, FrameActivity::class.java)
                    bundle.putString("gotoTarget", SortingRecommendationFragment.tag)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                } else if (!d.isSorting()) {
                    val check: Boolean = checkCallbackUrl(d) || d.isAtsConnectEnabled()
                    // 2 - No callback URL and ATS connect is disabled
                    if (!check) {
                        val intent = Intent(context, PostGamesActivity::class.java)
                        // This flag asks PostGamesActivity to show the user's traits.
                        intent.putExtra("mAGameSubmissionShowTraits", true)
                        context.startActivity(intent)
                        // 3 - Open the callback URL
                    } else if (check) {
                        val nameToTrack = d.userId ?: 0

                        Analytics.trackClickCallbackUrl(context, nameToTrack, d)

                        // The orderID is emitted before the tab opens, so a subscriber sees the
                        // click even if the URL is null.
                        d.callback?.let {
                            callBackUrlClicked?.onNext(it.orderID)
                        }

                        // When atsConnectFlow is true the ATS callback URL is used; otherwise the
                        // callback's own URL is used.
                        val url: String? =
                            if (d.config?.atsConnectFlow == true) d.config?.atsConnectCallbackUrl else d.callback?.url

                        RxUtils.openCustomTab(this@ApplicationView.context, url)
                    }
                }

            } else {
                // 1- Some step is incomplete
                val stepType = d.steps?.let { firstIncompleteStepOf(it)?.stepType }

                when (stepType) {
                    "GS" -> {
                        // The game list URL is both stored in the key-value store and passed as an
                        // extra; FLAG_ACTIVITY_NO_HISTORY keeps the game screen out of the back
                        // stack.
                        kvStore.putString("gameListUrl", d.steps?.let { findGameListUrl(it) })
                        val intent = Intent(context, GameStepActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.putExtra("mAGameListUrl", d.steps?.let { findGameListUrl(it) })
                        intent.putExtra("maApplicationData", d)
                        context.startActivity(intent)
                    }
                    "VS" -> {
                        val intent: Intent
                        // The language disclaimer is shown before the video intro until the
                        // "DigitalInterviewLanguageDisclaimer" flag is true.
                        if (!BaseApplication.component.keyValueStore().getBoolean(
                                "DigitalInterviewLanguageDisclaimer",
                                false
                            )
                        ) {
                            intent = Intent(context, LanguageDisclaimerActivity::class.java)
                        } else {
                            intent = Intent(context, VideoIntroActivity::class.java)
                        }
                        intent.putExtra("maApplicationData", d)
                        context.startActivity(intent)
                    }
                }
            }
        }

        rootView.setOnClickListener {
            // The single application view doesn't open another single application screen
            if (!isOneApplication) {
                // From the dashboard list, tapping the card opens the single-application screen
                // for this id, with 0 used for a missing id.
                val bundle = SingleApplicationFragment.newArguments(d.id ?: 0)
                val intent = Intent(context, FrameActivity::class.java)
                bundle.putString("gotoTarget", "SingleAppFragment")
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Returns true for an empty list, because no step fails the check.
     */
    private fun allVideoSteps(list: List<Step>): Boolean {
        for (step in list) {
            if (step.stepType != "VS") {
                return false
            }
        }
        return true
    }

    /**
     * Any status other than the COMPLETE value counts as incomplete, including null.
     */
    private fun countIncompleteSteps(list: List<Step>): Int {
        var count = 0
        for (step in list) {
            if (step.status != ProgressStatus.COMPLETE.value) {
                count++
            }
        }
        return count
    }

    private fun allStepsComplete(list: List<Step>): Boolean {
        for (step in list) {
            if (step.status != ProgressStatus.COMPLETE.value) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the step that comes first in list order, which is the order the adapter shows, or
     * null when all steps are complete.
     */
    private fun firstIncompleteStepOf(list: List<Step>): Step? {
        for (step in list) {
            if (step.status != ProgressStatus.COMPLETE.value) {
                return step
            }
        }
        return null
    }

    /**
     * Only the first "GS" step's resourceUrl is used, even when several game steps exist.
     */
    private fun findGameListUrl(list: List<Step>): String? =
        list.find { it.stepType == "GS" }?.resourceUrl

    private fun checkCallbackUrl(d: Application): Boolean {
        // Returns true only when a callback exists and its URL is non-null and non-empty.
        return d.callback != null && d.callback?.url != null && d.callback?.url?.isNotEmpty() ?: false
    }
}
