/*
 * Shows a language notice before a video interview and lets the user continue on mobile or leave.
 * onCreate reads the application from the launching intent, takes the question set id from its
 * first step of type "VS", and asks the view model to load that set. The observer then picks one
 * of three layouts from the returned languages. Continuing sets the disclaimer flag in the
 * key-value store to true and passes the same application on to the video intro screen. onCreate
 * resets the flag to false first, so the flag is true only after continue was pressed.
 */
package com.evsatia.client.view.digitalInterview

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.evsatia.client.R
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.model.application.Application3
import com.evsatia.client.model.application.Step
import com.evsatia.client.quiz.Language
import com.evsatia.client.quiz.Language.Companion.containsEnglish
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.show
import com.evsatia.client.presentation.video.preinterview.intro.VideoIntroActivity
import com.evsatia.client.viewModel.digitalInterview.DigitalInterviewViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_language_disclaimer.*

class LanguageDisclaimerActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var keyValueStore: KeyValueStore

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    private var viewModel: DigitalInterviewViewModel? = null
    var applicationData: Application3? = null

    private fun loadApplicationData() {
        // The launching intent must carry an Application3 under this key; if the extra is missing,
        // the non-null cast throws.
        applicationData = intent.getParcelableExtra<Parcelable>(KEY_APPLICATION_DATA) as Application3
        // questionsSetId is filled here, so this must run before onCreate passes it to
        // loadQuestionSet.
        questionsSetId = findQuestionSetId()
    }

    var languages: List<Language>? = null
        set(value) {
            field = value
        }

    private fun findQuestionSetId(): String {
        // Returns the question set id of the first step that steps accepts, or an empty string
        // when the application is null or has no such step.
        val videoStep = applicationData?.steps.orEmpty().firstOrNull {
            steps(it)
        } ?: return ""
        return videoStep.config.questionSetId
    }

    // A step of type "VS" carries the interview's question set
    private fun steps(step: Step): Boolean {
        return step.stepType == "VS"
    }

    // A lateinit property, so reading it before loadApplicationData has run throws.
    private lateinit var questionsSetId: String
    private fun observeDisclaimerState() {
        viewModel?.questionSetLiveData?.observe(this, Observer { res ->
            when (res?.status) {
                ResultStatus.LOADING -> progress.show()
                ResultStatus.SUCCESS -> {
                    progress.gone()
                    languages = res.data?.languages
                    val list = languages
                    when {
                        // The three branches cover every case: ["English"], an empty list or null
                        // takes this one; ["French"] takes the no-English branch; ["English",
                        // "French"] has English and more than one entry, so it falls through to
                        // the last branch.
                        list == null || list.isEmpty() || (list.containsEnglish() && list.size == 1) -> {
                            disclaimerText.text = Html.fromHtml("This interview will be conducted in <b>English</b>. \n Please ensure you respond in this language throughout your interview.")
                            disclaimerText.show()
                            continueButton.show()
                            cancelButton.show()
                        }
                        !list.containsEnglish() -> {
                            disclaimerText.text = "Given the language options available for this interview, in order to proceed with this interview, you must continue on a web browser through a laptop or desktop device."
                            disclaimerText.show()
                            // No English is offered, so only cancel stays visible and the user
                            // cannot go on to the video intro.
                            continueButton.gone()
                            cancelButton.show()
                        }
                        list.size > 1 -> {
                            disclaimerText.text = "This interview is available in multiple languages. By continuing on mobile, you will only be able to complete the interview in English. However, by switching to web on a laptop or desktop device, you can take the interview in any of the following languages:"
                            // A language with a null name adds an empty entry between the
                            // separators.
                            languagesText.text = list.joinToString { it.name ?: "" }
                            languagesText.visibility = View.VISIBLE
                            disclaimerText.show()
                            languagesText.show()
                            continueButton.text = "Continue in English"
                            continueButton.show()
                            cancelButton.text = "I'll move to web"
                            cancelButton.show()
                            continueButton.viewTreeObserver.addOnGlobalLayoutListener(object :
                                ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Button sizes are only known after layout, so this runs once
                                    // after the first layout pass and then removes itself.
                                    continueButton.viewTreeObserver.removeOnGlobalLayoutListener(
                                        this
                                    )
                                    val height = Math.max(continueButton.height, cancelButton.height)
                                    cancelButton.layoutParams = LinearLayout.LayoutParams(
                                        continueButton.width, height)
                                    cancelButton.layoutParams = continueButton.layoutParams
                                }
                            })
                        }
                    }
                }
                else -> {
                    // A status other than loading or success, or a null result, hides the progress
                    // view and shows only cancel, so the user can still leave.
                    progress.gone()
                    cancelButton.show()
                }
            }
        })
    }

    companion object {
        /**
         * The same key is used to read the incoming application and to pass it on to
         * VideoIntroActivity.
         */
        private const val KEY_APPLICATION_DATA = "maApplicationData"
        private const val DISCLAIMER_STATE = "DigitalInterviewLanguageDisclaimer"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_disclaimer)
        // Resets the flag on each creation, so a value stored by an earlier visit does not carry
        // over.
        keyValueStore.putBoolean(DISCLAIMER_STATE, false)
        loadApplicationData()
        viewModel = ViewModelProviders.of(this, viewModelProviderFactory)
            .get(DigitalInterviewViewModel::class.java)
        viewModel?.loadQuestionSet(questionsSetId)
        languagesText.gone()
        observeDisclaimerState()
        continueButton.setOnClickListener {
            // The flag is set before the next screen starts and this one finishes.
            keyValueStore.putBoolean(DISCLAIMER_STATE, true)
            val intent = Intent(this, VideoIntroActivity::class.java)
            intent.putExtra(KEY_APPLICATION_DATA, applicationData)
            startActivity(intent)
            finish()
        }
        // Cancel finishes without touching the flag, so it stays false from onCreate.
        cancelButton.setOnClickListener { finish() }
    }
}
