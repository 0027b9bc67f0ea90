/*
 * Login screen fragment. In onCreate it obtains a LoginViewModel from the injected factory, reads
 * optional candidate and marketplace arguments, and initializes the view model with them.
 * onCreateView inflates a data-binding layout bound to that view model. onViewCreated observes the
 * view model's events and errors. Events are routed to helpers that open terms, reset password,
 * help, or hide the keyboard. Errors become alert dialogs whose text depends on the error's
 * content or code.
 */
package com.evsatia.client.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evsatia.client.R
import com.evsatia.client.analytics.Analytics
import com.evsatia.client.analytics.ScreenName
import com.evsatia.client.app.AppConfig
import com.evsatia.client.databinding.LoginBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.core.model.CandidateData
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.RxUtils
import com.evsatia.client.util.showAlertDialog
import com.evsatia.client.util.showDialog
import com.evsatia.client.util.loadBackgroundImage
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.presentation.authentication.registration.SupportDialog
import com.evsatia.client.ui.activities.RootDetectedActivity
import com.evsatia.client.viewModel.login.LoginViewModel
import com.evsatia.client.viewModel.login.LoginEvent
import com.evsatia.client.exceptions.EvsatiaException

import dagger.android.support.DaggerFragment

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.login_layout.*

import org.json.JSONException
import org.json.JSONObject

class LoginFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelFactory

    /**
     * Assigned in onCreate, so reading it earlier throws.
     */
    lateinit var loginViewModel: LoginViewModel

    @Inject
    lateinit var kvStore: KeyValueStore

    private val disposables = CompositeDisposable()
    /**
     * Set in onCreateView and unbound in onDestroy.
     */
    private lateinit var loginBinding: LoginBinding

    private var taleoData: CandidateData? = null
    private var transferData: MarketplaceFlow? = null

    /**
     * The throwable's message is tried as a JSON body first. A username key yields its first array
     * element as the alert text, or an empty string if that element is not a string. Otherwise an
     * EvsatiaException picks text by error code, and any other error shows the generic server
     * message.
     */
    private fun showError(e: Throwable?) {
        val responseBody = (e?.message ?: "")
        var message: String? = null
        try {
            // A message that is not JSON, including the empty string used for a null throwable,
            // throws here and leaves message null.
            val jsonObject = JSONObject(responseBody)

            if (jsonObject.has("username")) {
                message = jsonObject.getJSONArray("username")?.get(0) as? String ?: ""
            }
        } catch (je: JSONException) {
            //not a field error response
        }
        if (message != null) {
            submit.context.showAlertDialog(message = message)
        } else if (e is EvsatiaException) {
            val errorCode = e.errorCode
            // Codes 1 to 499 other than 403 count as login failures. For example, 401 shows
            // login_failure, while 403, 0 or 500 show error_server.
            val errorMessage = if (errorCode in 1..499 && errorCode != 403) {
                getString(R.string.login_failure)
            } else {
                getString(R.string.error_server)
            }
            submit.context.showAlertDialog(message = errorMessage)
        } else {
            submit.context.showDialog(message = R.string.error_server)
        }
    }

    private fun hideKeyboard() {
        RxUtils.hideKeyboard(activity);
    }

    private fun onLoginSuccessful() {
        loginViewModel.clearErrors()
    }

    // Opens a Terms of Service page.
    private fun showTerms() {
        RxUtils.openCustomTab(activity, getString(R.string.terms_service_url))
    }

    // Shows the support dialog.
    private fun showHelp() {
        // Skipped when the fragment has no context.
        this.context?.let {
            SupportDialog(it)
                    .showSupportDialog()
        }
    }

    private fun openResetPassword() {
        val endPoint = AppConfig.get().urlResetPassword
        val locale = Locale.getDefault()
        // Adds the device language as a lang query parameter, for example lang=en for an English
        // locale.
        val resetPasswordURL = "$endPoint?lang=${locale.language}"
        RxUtils.openCustomTab(activity, resetPasswordURL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes.
        loginViewModel = ViewModelProviders.of(this, viewModelProviderFactory).get(LoginViewModel::class.java)

        // Both arguments are optional. A missing or wrongly typed value leaves its field null, and
        // initialize still receives both.
        arguments?.let { args ->
            taleoData = args.getSerializable("taleoData") as? CandidateData
            taleoData?.let {
                // Prefills the pending email text with the candidate's company name.
                loginViewModel.pendingEmail = getString(R.string.pending_email_prefill, it.companyName)
            }

            transferData = args.getParcelable<Parcelable>("TalentMarketplaceTransfer") as? MarketplaceFlow
        }
        loginViewModel.initialize(taleoData, transferData)
        Analytics.trackScreenView(context, ScreenName.LOG_IN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        loginBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        loginBinding.viewModel = loginViewModel
        // Lets binding expressions observe LiveData in the view model.
        loginBinding.setLifecycleOwner(this)
        loginBinding.executePendingBindings()

        return loginBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        loginViewModel.disposeSubscriptions()
        loginBinding.unbind()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Build tags containing test-keys mean the build was signed with test keys. The
        // root-detected screen is then started, but setup of this fragment continues.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            startActivity(Intent(activity, RootDetectedActivity::class.java))
        }
        loadBackgroundImage(background, "https://www.assessment.example/static/external/landing/img/banner/homepage_mobile.jpg",
                backgroundOverlay)

        // Using the view's lifecycle removes these observers when the view is destroyed, so a
        // recreated view does not add duplicates.
        loginViewModel.events.observe(viewLifecycleOwner, Observer { handleEvent(it) } )

        loginViewModel.error.observe(viewLifecycleOwner, Observer { showError(it) })
    }

    private fun handleEvent(event: LoginEvent?) {
        // A null event and any unlisted event fall through to the empty branch.
        when(event) {
            LoginEvent.TOS_CLICKED -> showTerms()
            LoginEvent.RESET_PASSWORD_CLICKED -> openResetPassword()
            LoginEvent.HELP_CLICKED -> showHelp()

            LoginEvent.HIDE_KEYBOARD -> hideKeyboard()
            LoginEvent.LOGIN_SUCCESSFUL -> onLoginSuccessful()
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val layoutId: Int
        get() = R.layout.login_layout
}
