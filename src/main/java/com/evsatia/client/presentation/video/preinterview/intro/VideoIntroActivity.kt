/*
 * Runs the introduction screen shown before a video interview step. It reads the application
 * passed in the intent, takes the question set id of its first "VS" step, saves that id in the
 * key-value store and gives it to the presenter through getQuestionSetIds. The presenter's states
 * move the screen between a progress view, an error view and the instruction content. Once a
 * question set arrives, the screen either stacks a welcome fragment (when interview analytics is
 * enabled) or fills in the instruction texts. Fragments pushed by the continue button use the
 * container back stack, which the back key pops one fragment at a time.
 */
package com.evsatia.client.presentation.video.preinterview.intro

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife

import com.evsatia.client.BaseMvpActivity
import com.evsatia.client.R
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.model.application.Application3 as ApplicationData
import com.evsatia.client.model.video.MediaType
import com.evsatia.client.model.video.UserQuestionSet
import com.evsatia.client.presentation.postGames.PostGamesActivity
import com.evsatia.client.presentation.video.preinterview.companyVideo.CompanyVideoFragment
import com.evsatia.client.presentation.videostep.VideoStepPresenter
import com.evsatia.client.presentation.videostep.VideoStepView
import com.evsatia.client.presentation.videostep.VideoStepViewState
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.gone
import com.evsatia.client.util.hide
import com.evsatia.client.util.show
import com.evsatia.client.view.digitalInterview.interviewAnalytics.welcomeScreen.WelcomeScreenFragment

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_video_intro.*

class VideoIntroActivity : BaseMvpActivity<VideoStepView, VideoStepPresenter>(), VideoStepView {


    // Only render sets this, when a state carries a question set. The fragment pushes dereference
    // it with !!, so they need it to be set first.
    private var userQuestionSet: UserQuestionSet? = null

    private var applicationData: ApplicationData? = null

    // This stays "" until loadApplicationData runs, and also when no step has type "VS".
    private var questionSetId: String = ""

    companion object

    private var sessionStore: KeyValueStore? = null

    // Hides the spinner and the content and shows the error view. That view's action intent drives
    // retries in getQuestionSetIds.
    private fun showError(err: Throwable) {
        progress.hide()
        error.show()
        error.setError(err)
        scrollView.hide()
    }

    // The intent must carry a "maApplicationData" extra, because the non-null cast throws if it is
    // missing.
    private fun loadApplicationData() {
        applicationData  = intent.getParcelableExtra("maApplicationData") as ApplicationData
        questionSetId = findQuestionSetId()
    }

    // Scans the steps in list order and returns the config id of the first "VS" step, or "" if
    // none matches. For example, steps [A, VS("q1"), VS("q2")] give "q1". applicationData and its
    // steps must be non-null.
    private fun findQuestionSetId(): String {
        with(applicationData!!){
            steps!!.forEach { step ->
                if(step.stepType == "VS"){
                    return step.config.questionSetId
                }
            }
        }
        return ""
    }

    // Adding the fragment to the back stack lets the back key remove it rather than close the
    // activity.
    private fun showInterviewWelcome() {
        progress.gone()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack("")
        transaction.add(R.id.container, WelcomeScreenFragment.newInstance(userQuestionSet!!))
        transaction.commit()
    }

    // This is the loading layout: the spinner is visible, and the error view and content are
    // hidden.
    private fun showContent() {
        progress.show()
        error.gone()
        scrollView.hide()
    }

    // The exit item opens PostGamesActivity without finishing this activity. Returning true marks
    // the click as handled.
    private fun setupToolbar() {
        toolbar.inflateMenu(R.menu.toolbar_exit)
        toolbar.setOnMenuItemClickListener {
            val intent = Intent(this, PostGamesActivity::class.java)
            startActivity(intent)
            true
        }
    }

    // Emits questionSetId as soon as it is subscribed, then again on each action from the error
    // view. map reads the field at each emission, so every retry uses the current id.
    override fun getQuestionSetIds(): Observable<String> =
        error.actionIntent
                    .map { questionSetId }
                    .startWith(questionSetId)


    override fun onBackPressed() {

        // Stacked fragments are removed first. The default handling runs only when the back stack
        // is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    // loadApplicationData must run before the store write, or the stored id would still be "".
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_intro)
        ButterKnife.bind(this)

        setupToolbar()
        loadApplicationData()
        sessionStore = BaseApplication.buildInjector().getKeyValueStore()
        // The stored value is "" when the application has no "VS" step.
        sessionStore?.putString("videoInterviewQuestionSetId", questionSetId)

        //NavigateToCompanyVideo
        continueBtn.setOnClickListener {
            showCompanyVideo()
        }
    }

    // Throws if it runs before render has delivered a question set, because of the !! on
    // userQuestionSet.
    fun showCompanyVideo(){
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack("")
        transaction.add(R.id.container, CompanyVideoFragment.newInstance(userQuestionSet!!))
        transaction.commit()
    }


    // The checks run in order: loading, then error, then data. So a state that is both loading and
    // failed shows only the spinner, and a state with none of the three changes nothing.
    override fun render(state: VideoStepViewState) {
        if (state.loading) {
            showContent()
        }
        else if(state.error != null){
            showError(state.error)
        }
        else if(state.userQuestionSet != null){
            // Cached before branching so that showInstructions and later fragment pushes can read
            // it.
            userQuestionSet = state.userQuestionSet
            with(state.userQuestionSet){
                if(config.interviewAnalyticsEnabled){
                    showInterviewWelcome()
                }else{
                    showInstructions(state.userQuestionSet)
                }
            }
        }
    }

    override fun createPresenter(): VideoStepPresenter = BaseApplication.buildInjector().getVideoStepPresenter()

    // Shows the instruction content and fills its labels from the cached userQuestionSet, which
    // render sets to the same object just before calling. A null interview type becomes VIDEO, so
    // only an explicit non-VIDEO type reaches the else branch.
    @SuppressLint("SetTextI18n")
    private fun showInstructions(questionSet: UserQuestionSet) {
        progress.gone()
        error.gone()
        scrollView.show()

        if (userQuestionSet?.interviewType == null) {
            userQuestionSet?.interviewType = MediaType.VIDEO
        }

        // The VIDEO text asks for a front-facing camera. The other branch says the interview is
        // audio only and drops the camera requirement. Both branches hide the fifth tip.
        if (userQuestionSet?.interviewType == MediaType.VIDEO) {
            welcomeTitle.text = "Welcome to Acme!"
            videoInstruction1.text = "You are about to complete a one-way video interview, where you will be asked to answer some questions in order to assess your fit to the role you are applying for."
            videoInstruction2.text = "This platform gives you the flexibility to record your responses in your own time and the confidence to put your best foot forward.\n\n" +
                    "It also ensures you are being assessed fairly against other applicants by standardizing the questions asked and the way your responses will be evaluated."
            videoInstruction3.text = "Before proceeding, make sure your device has a front-facing camera and that you are using a  desktop or smartphone device as our platform is not tablet compatible. \n\n" +
                    "After you complete the interview, your responses will be reviewed by the recruiting team of the company you applied to.\n\n" +
                    "Please ensure your responses are in English."
            thingsToConsider.text = "Here are some things to keep in mind:"
            videoInterviewTip1.text = "1. Find a quiet, comfortable place without background noise"
            videoInterviewTip2.text = "2. Make sure your Wi-fi connection is strong"
            videoInterviewTip3.text = "3. Be yourself - there are no right or wrong answers"
            videoInterviewTip4.text = "4. Have fun!"
            videoInterviewTip5.gone()

        } else {
            welcomeTitle.text = "Welcome to the Acme interview!"
            videoInstruction1.text = "You are about to complete a one-way interview, where you will be asked to answer some questions in order to assess your fit to the role you are applying for." +
                    "\n\nThis interview will be audio only - we will not be recording any video data in order to minimize any potential for bias."
            videoInstruction2.text = "This platform gives you the flexibility to record your responses in your own time and the confidence to put your best foot forward.\n\n" +
                    "It also ensures you are being assessed fairly against other applicants by standardizing the questions asked and the way your responses will be evaluated."
            videoInstruction3.text = "Before proceeding, make sure you are using a desktop or smartphone device as our platform is not tablet compatible.\n\n" +
                    "After you complete the interview, your responses will be reviewed by the recruiting team of the company you applied to.\n\n" +
                    "Please ensure your responses are in English."
            thingsToConsider.text = "Here are some things to keep in mind:"
            videoInterviewTip1.text = "1. Find a quiet, comfortable place without background noise"
            videoInterviewTip2.text = "2. Make sure your internet connection is strong"
            videoInterviewTip3.text = "3. Be yourself - there are no right or wrong answers"
            videoInterviewTip4.text = "4. Have fun!"
            videoInterviewTip5.gone()
        }
    }

}
