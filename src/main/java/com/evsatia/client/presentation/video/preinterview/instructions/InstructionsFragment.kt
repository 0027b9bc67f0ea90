/*
 * Shows the pre-interview instructions for a question set taken from the host activity's intent,
 * then sends the candidate on. onCreate reads the question set and two device-check flags from
 * preferences. onViewCreated wires a two-page pager, the toolbar and both continue buttons, then
 * fills every label through populateInstructions. The minute helpers split questions by
 * isPractice: totals and counts cover only real questions, while the longest and shortest
 * durations fall back to practice ones. launchNextScreen uses the interview type and runtime
 * permissions to choose between the camera-enable screen and the practice-question screen.
 */
package com.evsatia.client.presentation.video.preinterview.instructions

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewCompat
import android.support.v7.widget.Toolbar
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.model.video.MediaType
import com.evsatia.client.model.video.Question
import com.evsatia.client.model.video.UserQuestionSet
import com.evsatia.client.presentation.games.RtlViewPager
import com.evsatia.client.presentation.postGames.PostGamesActivity
import com.evsatia.client.presentation.shared.SharedPresenterScreen
import com.evsatia.client.presentation.video.playQuestions.PlayPracticeQuesActivity
import com.evsatia.client.presentation.video.preinterview.EnableCamActivity
import com.evsatia.client.ui.views.InstrumentedTextView
import com.evsatia.client.util.gone
import com.evsatia.client.util.requireView
import com.evsatia.client.util.show
import com.viewpagerindicator.CirclePageIndicator
import java.util.Collections
import kotlin.math.floor

/**
 * Relies on onCreate setting questionSet before onViewCreated runs, since the pager adapter and
 * every label read it.
 */
class InstructionsFragment: SharedPresenterScreen() {

    /**
     * Null when the intent carries no question set. Every reader then gets zero questions and zero
     * minutes, and the type checks compare against null.
     */
    private var questionSet: UserQuestionSet? = null
    /**
     * When true while deviceChecksCompleted is false, launchNextScreen skips the permission check
     * entirely.
     */
    private var devicesChecksEnabled = false
    /**
     * Once true, permissions are checked before practice starts even when device checks are
     * enabled.
     */
    private var deviceChecksCompleted = false

    /**
     * Sums maxMinutes over non-practice questions only, so a null or all-practice list gives 0.0.
     * For example, real questions of 2.0 and 2.5 minutes plus a 1.0 practice question give 4.5.
     */
    private fun totalMinutes(video: List<Question>?): Double {
        var totalMinutes = 0.0
        video?.forEach {
            if (!it.isPractice){
                totalMinutes+= it.maxMinutes
            }
        }
        return totalMinutes
    }

    /**
     * Falls back to practice questions when there are no real ones. A null or empty list gives 0.0.
     */
    private fun longestMinutes(video: List<Question>?): Double {
        // Every question is either practice or real, so an empty real list from a non-empty input
        // means the practice list is non-empty. Collections.max therefore never receives an empty
        // list.
        if (video == null || video.isEmpty()) {
            return 0.0
        }
        if (realMinutes(video).isEmpty()){
            return Collections.max(practiceMinutes(video))
        }
        return Collections.max(realMinutes(video))
    }

    /**
     * Same fallback as longestMinutes. A null or empty list gives 0.0.
     */
    private fun shortestMinutes(video: List<Question>?): Double {
        // Example: real questions of 1.5 and 3.0 give 1.5. If every question is practice, the
        // practice minimum is used instead.
        if (video == null || video.isEmpty()) {
            return 0.0
        }
        if (realMinutes(video).isEmpty()){
            return Collections.min(practiceMinutes(video))
        }
        return Collections.min(realMinutes(video))
    }

    /**
     * Collects practice maxMinutes in list order and keeps duplicates, which do not matter because
     * only the max or min is taken.
     */
    private fun practiceMinutes(video: List<Question>): List<Double>  {
        val minutes = mutableListOf<Double>()
        video.forEach {
            if (it.isPractice){
                minutes.add(it.maxMinutes)
            }
        }
        return minutes
    }

    /**
     * Mirror of practiceMinutes for non-practice questions. Whether it is empty decides if the
     * longest and shortest fall back to practice values.
     */
    private fun realMinutes(video: List<Question>) : List<Double> {
        val minutes = mutableListOf<Double>()
        video.forEach {
            if (!it.isPractice){
                minutes.add(it.maxMinutes)
            }
        }
        return minutes
    }

    /**
     * Counts non-practice questions. A null list gives 0.
     */
    private fun countRealQuestions(video: List<Question>?) : Int {
        if (video == null){
            return 0
        }
        val real = mutableListOf<Question>()
        video.forEach {
            if (!it.isPractice){
                real.add(it)
            }
        }
        return real.count()
    }

    /**
     * Must run after the view exists, since every lookup goes through requireView. onViewCreated
     * calls it once.
     */
    private fun populateInstructions() {
        // Kept as a string for the label text and converted back to Int for the plural check.
        val numberOfQuestions = countRealQuestions(questionSet?.questions).toString()

        var numberOfQuestionsLabel = "$numberOfQuestions question"

        // Only counts above 1 take the plural, so both 0 and 1 use "question".
        if (numberOfQuestions.toInt() > 1){
            numberOfQuestionsLabel = "$numberOfQuestions questions"
        }

        requireView().findViewById<TextView>(R.id.numberOfQuestionsAns).text = numberOfQuestions
        //try and format frac minutes
        val totalMinutes = totalMinutes(questionSet?.questions)
        val longestQuestionDuration = longestMinutes(questionSet?.questions)
        val shortestQuestionDuration = shortestMinutes(questionSet?.questions)

        //format and interview length
        val formattedTotalDuration = if (isWholeNumber(totalMinutes)) { //strip decimal places
            // Math.round turns 6.0 into 6, so the label reads "6 minutes" rather than "6.0
            // minutes". A value like 4.5 keeps its Double text.
            val rounded = Math.round(totalMinutes)
            "$rounded minutes"
        } else {
            "$totalMinutes minutes"
        }

        requireView().findViewById<TextView>(R.id.interviewDurationAns).text = formattedTotalDuration

        //format and answer length
        val formattedAvailableDetail = if (longestQuestionDuration == shortestQuestionDuration) {
            // When every real question has the same limit, a single value is shown; for example,
            // 3.0 for all gives "3 minutes".
            if (isWholeNumber(longestQuestionDuration)) {
                val roundedDuration = Math.round(longestQuestionDuration)
                "$roundedDuration minutes"
            } else {
                "$longestQuestionDuration minutes"
            }
        } else {
            // Unequal limits give a range: shortest 1.5 and longest 3.0 give "Varies between 1.5 -
            // 3 minutes". Only the longest carries the unit.
            var shortest = "$shortestQuestionDuration"
            if (isWholeNumber(shortestQuestionDuration)) {
                shortest = "${Math.round(shortestQuestionDuration)}"
            }

            var longest = "$longestQuestionDuration minutes"
            if (isWholeNumber(longestQuestionDuration)) {
                longest = "${Math.round(longestQuestionDuration)} minutes"
            }
            "Varies between $shortest - $longest"
        }

        requireView().findViewById<TextView>(R.id.answerDurationAns).text = formattedAvailableDetail

        //make instruction video specific
        if (questionSet?.interviewType ==  MediaType.VIDEO){
            requireView().findViewById<TextView>(R.id.videoInstruction1).text = "* You will be prompted to test your camera and microphone on the next screen"
            requireView().findViewById<TextView>(R.id.videoInstruction2).text = "* We encourage you to practice as many times as you need to get familiar with our platform"
            requireView().findViewById<TextView>(R.id.videoInstruction3).text = "* Be sure to test out hiding the camera and/or timer to see if that makes you more comfortable as you prepare and respond to questions! Keep in mind that if you hide your camera, the recruiter will still see your video response"
            requireView().findViewById<TextView>(R.id.duringTheInterview1).text = "* You may pause in between questions, but we encourage completing the interview in one sitting"
            requireView().findViewById<TextView>(R.id.duringTheInterview2).text = "* You will have 3 minutes to prepare your response before the recording starts, but you can always start recording earlier if you wish"
            requireView().findViewById<TextView>(R.id.duringTheInterview3).text = "* The response time for each question can vary - this will be displayed in the Timer section"
            requireView().findViewById<TextView>(R.id.duringTheInterview4).text = "* Once you have submitted a response for a question, you cannot go back to that question"
            requireView().findViewById<TextView>(R.id.duringTheInterview5).text = "* If you have technical difficulties, you can re-record one time per question but your second recording will automatically be chosen"
            requireView().findViewById<TextView>(R.id.removeCamHeader).text = "Option to remove self-camera"
            requireView().findViewById<TextView>(R.id.removeCamAns).text = "Yes"
        } else {
            // Taken for any type other than VIDEO, including AUDIO. It is also taken when
            // questionSet is null, because the type then reads as null.
            requireView().findViewById<TextView>(R.id.videoInstruction1).text = "* You will be prompted to test your internet connection and audio quality on the next screen"
            requireView().findViewById<TextView>(R.id.videoInstruction2).text = "* We encourage you to practice as many times as you need to get familiar with our platform"
            requireView().findViewById<TextView>(R.id.videoInstruction3).text = "* Be sure to test out hiding the timer if that makes you more comfortable as you respond to questions"
            requireView().findViewById<TextView>(R.id.duringTheInterview1).text = "* You may pause in between questions, but we encourage completing the interview in one sitting"
            requireView().findViewById<TextView>(R.id.duringTheInterview2).text = "* The response time for each question can vary - this will be displayed in the timer section"
            requireView().findViewById<TextView>(R.id.duringTheInterview3).text = "* Once you have submitted a response for a question, you cannot go back to that question"
            requireView().findViewById<TextView>(R.id.duringTheInterview4).text = "* You will be able to playback your response in the practice question but not during the real interview"
            requireView().findViewById<TextView>(R.id.duringTheInterview5).text = "* If you have technical difficulties, you can re-record one time per question but your second recording will automatically be submitted"

            // The after-the-interview header and line are only shown in this branch. The video
            // branch never calls show on them, so they keep the visibility the layout gives them.
            requireView().findViewById<TextView>(R.id.afterTheInterview).show()
            requireView().findViewById<TextView>(R.id.afterTheInterview).text = "After the interview"
            requireView().findViewById<TextView>(R.id.afterTheInterview1).text = "* Your responses will be reviewed by the recruiting team of the company you applied to"
            requireView().findViewById<TextView>(R.id.afterTheInterview1).show()
            requireView().findViewById<TextView>(R.id.removeCamHeader).text = "Recording of Video"
            requireView().findViewById<TextView>(R.id.removeCamAns).text = "No; Audio only"
        }

        // The descriptions go through fromHtml so the bold, line-break and span markup render.
        // LinkMovementMethod lets links in them respond to taps.
        if (questionSet?.config?.interviewAnalyticsEnabled == true) {
            requireView().findViewById<TextView>(R.id.descriptionOne).text = InstrumentedTextView.fromHtml(
                "We\u2019ll help you test your system and give you the chance to practice recording yourself as many times as you want! " +
                        "<br><br> <b>Tip</b>: try hiding the timer if it makes you more comfortable.")
            requireView().findViewById<TextView>(R.id.descriptionOne).movementMethod = LinkMovementMethod.getInstance()

            // Reuses numberOfQuestionsLabel and formattedTotalDuration, so this text matches the
            // answers above, for example "2 questions" and "4.5 minutes."
            requireView().findViewById<TextView>(R.id.descriptionTwo).text = InstrumentedTextView.fromHtml(
                "This interview has <b>$numberOfQuestionsLabel</b> and will last approximately <b>$formattedTotalDuration.</b> " +
                        "Once you submit your response, you will not be able to return to that question. " +
                        "<br><br>We recommend completing all interview questions in one sitting," +
                        " but you can pause in between questions and come back to the interview later if you need to.")
            requireView().findViewById<TextView>(R.id.descriptionTwo).movementMethod = LinkMovementMethod.getInstance()

            requireView().findViewById<TextView>(R.id.descriptionThree).text = InstrumentedTextView.fromHtml(
                "northwind uses debiased algorithms to provide a recommendation on your fit to the role based on your communication, personality," +
                        " and interest in the role. Your responses may also be available for recruiters to view." +
                        " <br><br> <span style=\"color:#022C9E\"><b>Click here</b></span> to learn more about our debiasing techniques.")
            requireView().findViewById<TextView>(R.id.descriptionThree).movementMethod = LinkMovementMethod.getInstance()
        }

        // Matches the adapter, which serves pageTwo instead of this page at position 1 when
        // analytics are off.
        if (questionSet?.config?.interviewAnalyticsEnabled == true) {
            requireView().findViewById<View>(R.id.interviewAnalyticsPageTwo).show()
        } else {
            requireView().findViewById<View>(R.id.interviewAnalyticsPageTwo).gone()
        }
    }

    /**
     * A value equals its floor only when it has no fractional part: 4.0 is whole and 4.5 is not.
     * NaN compares unequal, so it counts as not whole.
     */
    private fun isWholeNumber(number : Double) : Boolean {
        return number == floor(number)
    }

    /**
     * The navigation listener set here is replaced later in onViewCreated, so only the menu
     * listener from this method stays in effect.
     */
    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close_dark_24dp)
        toolbar.inflateMenu(R.menu.menu_navigation)
        toolbar.setOnMenuItemClickListener {
            // Returning true marks the menu click as handled.
            startActivity(Intent(activity, PostGamesActivity::class.java))
            true
        }
        toolbar.setNavigationOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Below API 23, permissions are granted at install, so true is returned without checking. A
     * null activity makes each comparison false, and the result is then false.
     */
    private fun hasCameraAndAudioPermission(): Boolean {
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        val hasCamera = activity?.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val hasaudio = activity?.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        return hasCamera && hasaudio
    }

    /**
     * Same rules as hasCameraAndAudioPermission, for the microphone only.
     */
    private fun hasAudioPermission(): Boolean {
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        return activity?.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * When device checks are enabled but not yet completed, permissions go unchecked and practice
     * starts at once. Otherwise a missing permission sends the user to EnableCamActivity instead.
     */
    private fun launchNextScreen() {
        if (!devicesChecksEnabled || deviceChecksCompleted) {
            // Each media type only needs the permissions it records with
            val videoReady = (questionSet?.interviewType != MediaType.VIDEO || hasCameraAndAudioPermission())
            // For a VIDEO set audioReady is always true, so only videoReady matters. A type that
            // is neither VIDEO nor AUDIO needs no permission.
            val audioReady = (questionSet?.interviewType != MediaType.AUDIO || hasAudioPermission())

            val canStart = videoReady && audioReady

            if (!canStart) {
                val enableCamActivity = Intent(activity, EnableCamActivity::class.java)
                // The extra holds the interview type only when it is Parcelable; otherwise as?
                // yields null.
                enableCamActivity.putExtra("questionSetType", questionSet?.interviewType as? Parcelable)
                startActivity(enableCamActivity)
                // Returning here keeps the practice screen from also starting.
                return
            }
        }
        startActivity(Intent(activity, PlayPracticeQuesActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both flags default to false when unset, so by default launchNextScreen always runs the
        // permission check.
        devicesChecksEnabled = BaseApplication.buildInjector().prefs.getBoolean("DevicesChecksTestsEnabled", false)
        deviceChecksCompleted = BaseApplication.buildInjector().prefs.getBoolean("DeviceSchecksTestsStatus", false)

        // A missing extra becomes null. A non-null extra of another type makes this cast throw
        // ClassCastException.
        questionSet = activity?.intent?.getSerializableExtra("userQuestionSetData") as UserQuestionSet?

        if (questionSet?.interviewType == null) {
            // Defaulting to VIDEO makes the video wording and the camera-plus-microphone check
            // apply when the set gives no type. A missing set stays null.
            questionSet?.interviewType = MediaType.VIDEO
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.activity_instructions_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets the same analytics flag that populateInstructions uses, so position 1
        // shows the page that is made visible.
        requireView().findViewById<RtlViewPager>(R.id.pager).adapter = InstructionsPagerAdapter(questionSet?.config?.interviewAnalyticsEnabled ?: false)
        // Bound after the adapter is set, so the indicator attaches to a pager that already has
        // its two pages.
        requireView().findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(requireView().findViewById(R.id.pager))

        // The runnable reposts itself every 100 ms until ViewCompat.isLaidOut returns true for the pager.
        // scaleX is set to -1 outright rather than toggled, so repeated runs in RTL keep the
        // indicator mirrored around the screen centre.
        val runnable = object : Runnable{
            override fun run() {
                if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL) {
                    requireView().findViewById<CirclePageIndicator>(R.id.indicator).pivotX = (resources.displayMetrics.widthPixels / 2).toFloat()
                    requireView().findViewById<CirclePageIndicator>(R.id.indicator).scaleX = -1f
                }
                if (!ViewCompat.isLaidOut(requireView().findViewById(R.id.pager))) {
                    requireView().findViewById<RtlViewPager>(R.id.pager).postDelayed(this, 100)
                }
            }
        }
        // The first check is itself delayed 100 ms, so RTL mirroring never happens before that
        // delay.
        requireView().findViewById<RtlViewPager>(R.id.pager).postDelayed(runnable, 100)

        setupToolbar()

        // Runs after the pager setup and reads the questionSet that onCreate loaded.
        populateInstructions()

        // Both continue buttons share launchNextScreen, so either page routes the same way.
        requireView().findViewById<Button>(R.id.continueBtn).setOnClickListener { launchNextScreen() }
        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener { launchNextScreen() }

        // Replaces the popBackStack listener that setupToolbar set just above.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

    /**
     * Serves page views that already exist in the layout rather than inflating new ones, finding
     * them in the container by id.
     */
    class InstructionsPagerAdapter(private val analyticsEnabled: Boolean) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return when (position) {
                1 -> {
                    if (analyticsEnabled) {
                        // With analytics on, position 1 is the analytics page that
                        // populateInstructions makes visible; otherwise it is the plain second
                        // page.
                        container.findViewById<View>(R.id.interviewAnalyticsPageTwo)
                    } else {
                        container.findViewById<View>(R.id.pageTwo)
                    }
                }
                else -> container.findViewById<View>(R.id.pageOne)
            }
        }

        /**
         * Fixed at two pages. Every position other than 1 maps to pageOne.
         */
        override fun getCount(): Int = 2

        /**
         * An identity match works because instantiateItem returns the page view itself as the key
         * object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = (view === `object`)
    }
}
