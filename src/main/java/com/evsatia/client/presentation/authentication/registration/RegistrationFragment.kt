/*
 * Runs the sign-up screen. onCreate reads optional candidate data and a marketplace flow from the
 * arguments, checks for root binaries, builds the RegistrationViewModel and starts observing it,
 * so the view model exists before onCreateView binds it to the layout. The view model publishes
 * navigation events and a result state. Events become a support dialog, a custom tab or a switch
 * to the login screen. Result states become progress-bar visibility, navigation to
 * FlowControlActivity, or errors shown on the fields or in a dialog.
 */
package com.evsatia.client.presentation.authentication.registration

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import com.evsatia.client.R
import com.evsatia.client.analytics.Analytics
import com.evsatia.client.analytics.ScreenName
import com.evsatia.client.app.AppConfig
import com.evsatia.client.auth.ErrorResponse
import com.evsatia.client.core.model.CandidateData
import com.evsatia.client.databinding.RegistrationBinding
import com.evsatia.client.di.ViewModelFactory
import com.evsatia.client.presentation.authentication.AuthActivity
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.ui.activities.RootDetectedActivity
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.gone
import com.evsatia.client.util.setBackgroundImage
import com.evsatia.client.util.RxUtils.openCustomTab
import com.evsatia.client.util.performButtonClickOnDone
import com.evsatia.client.util.show
import com.evsatia.client.util.displayAlertDialogWithNoAction
import com.evsatia.client.util.requireView
import dagger.android.support.DaggerFragment
import java.io.File
import javax.inject.Inject

class RegistrationFragment : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreate and read in onCreateView, so onCreate must run first or the lateinit
     * access throws.
     */
    lateinit var viewModel: RegistrationViewModel
    /**
     * Null until onCreateView inflates the layout, so every use goes through a safe call.
     */
    private var binding: RegistrationBinding? = null
    /**
     * Read from the arguments and passed on to the view model, and later to the login screen's
     * arguments.
     */
    private var talentMarketplaceTransfer: MarketplaceFlow? = null

    @Inject
    lateinit var preferences: KeyValueStore
    /**
     * Dismissed in onDestroy only when non-null.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Used to prefill both the view model and the binding; it is null when the argument is absent.
     */
    private var taleoData: CandidateData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // The safe casts leave a field null when its key is missing or holds another type,
            // instead of throwing.
            taleoData = getSerializable("taleoData") as? CandidateData
            talentMarketplaceTransfer = getParcelable("TalentMarketplaceTransfer") as? MarketplaceFlow
        }

        // Reported once per fragment creation, not on each view recreation.
        Analytics.trackScreenView(context, ScreenName.REGISTER)

        // Known su binary locations on rooted devices
        val paths = arrayOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
        // Each existing path starts RootDetectedActivity, and the rest of onCreate still runs
        // afterwards.
        for (path in paths) {
            if (File(path).exists()) {
                startActivity(Intent(activity, RootDetectedActivity::class.java))
            }
        }

        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(RegistrationViewModel::class.java)

        // Prefill runs before the observers attach; either argument may be null.
        viewModel.prefill(taleoData, talentMarketplaceTransfer)
        // Both observers use the fragment, not its view, as lifecycle owner, so they stay
        // registered until onDestroy.
        observeNavigation()
        observeRegistrationState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.registration_layout,
            container,
            false
        )

        // Binding LiveData follows the view lifecycle, so bound values stop updating once the view
        // is destroyed.
        binding?.root?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding?.run {
            setLifecycleOwner(viewLifecycleOwner)
            // The qualified this is needed because, inside run, viewModel alone would name the
            // binding's own property.
            viewModel = this@RegistrationFragment.viewModel
            setRegistrationData(taleoData)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.run { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.background).setBackgroundImage(
            "https://assets.example/static/external/landing/img/banner/homepage_mobile.jpg",
            requireView().findViewById(R.id.backgroundOverlay)
        )

        // Ties the confirm-password field to the sign-up button, which is the last input before
        // submitting.
        performButtonClickOnDone(
            requireView().findViewById(R.id.confirmPasswordTextInputEditText),
            requireView().findViewById<Button>(R.id.signUp)
        )
    }

    /**
     * Gives the first message, or null for a null or empty list. For example, ["taken", "invalid"]
     * gives "taken".
     */
    private fun firstError(errors: List<String>?): String? {
        return errors?.getOrNull(0)
    }

    /**
     * Always hides the progress bar and re-enables the sign-up button first, so the user can retry
     * whatever error follows.
     */
    private fun showErrors(errorResponse: ErrorResponse) {
        requireView().findViewById<ProgressBar>(R.id.loading).gone()
        requireView().findViewById<Button>(R.id.signUp).isEnabled = true
        requireView().findViewById<Button>(R.id.signUp).isClickable = true

        val errorView = errorResponse.errors
        // With no per-field error object there is nothing to attach to the inputs, so only the
        // generic dialog is shown.
        if (errorView == null) {
            requireView().findViewById<Button>(R.id.signUp).context.displayAlertDialogWithNoAction(messageId = R.string.error_generic)
        } else {
            val emailError = firstError(errorView.email)
            val passwordError = firstError(errorView.password)
            // Passing null clears an error left over from an earlier attempt. The password message
            // goes on the confirm-password layout.
            requireView().findViewById<TextInputLayout>(R.id.emailTextInputLayout).setError(emailError)
            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTextInputLayout).setError(passwordError)
            // A dialog appears only when neither field has a message. For example, statusCode 400
            // with empty email and password lists shows the user-exists text, and any other code
            // shows the generic text.
            if (emailError == null && passwordError == null) {
                when (errorResponse.statusCode) {
                    400 -> requireView().findViewById<Button>(R.id.signUp).context.displayAlertDialogWithNoAction(messageId = R.string.user_exists_error)
                    else -> requireView().findViewById<Button>(R.id.signUp).context.displayAlertDialogWithNoAction(messageId = R.string.error_generic)
                }
            }
        }
    }

    private fun observeNavigation() {
        // Null events are ignored, and any event not listed falls into the empty branch.
        viewModel.getEvents().observe(this,
            Observer { navigationEvent ->
                navigationEvent?.let {
                    when (it) {
                        // Nothing is shown while the fragment has no context.
                        RegistrationEvent.NEED_HELP_CLICK -> context?.run {
                            SupportDialog(
                                this
                            ).showSupportDialog()
                        }
                        RegistrationEvent.TOS_CLICK -> openTermsOfUse()
                        RegistrationEvent.LOGIN_CLICK -> openLogin()
                        else -> {}
                    }
                }
            })
    }

    private fun observeRegistrationState() {
        // These handlers call requireView, which throws if a state is delivered while no view
        // exists.
        viewModel.getResultState().observe(this,
            Observer { result ->
                when (result?.status) {
                    ResultStatus.LOADING -> {
                        requireView().findViewById<ProgressBar>(R.id.loading).show()
                    }
                    // The cast to AuthActivity is unchecked here, unlike in openLogin, so the host
                    // must be an AuthActivity.
                    ResultStatus.SUCCESS -> {
                        requireView().findViewById<ProgressBar>(R.id.loading).gone()
                        (activity as AuthActivity).navigateTo("FlowControlActivity", null)
                    }
                    ResultStatus.ERROR -> {
                        requireView().findViewById<ProgressBar>(R.id.loading).gone()
                        // The button is re-enabled only inside showErrors, so an ERROR without an
                        // errorResponse just hides the progress bar.
                        result.errorResponse?.run { showErrors(this) }
                    }
                    else -> Unit
                }
            })
    }

    private fun openTermsOfUse() {
        // Does nothing while the fragment is detached from an activity.
        activity?.run { openCustomTab(this, AppConfig.get().urlTermsOfUse) }
    }

    private fun openLogin() {
        // The bundle stays empty when there is no marketplace flow. Navigation is skipped if the
        // host is not an AuthActivity.
        val extras = Bundle().apply {
            talentMarketplaceTransfer?.run { putParcelable("TalentMarketplaceTransfer", this) }
        }
        (activity as? AuthActivity)?.navigateTo("LoginFragment", extras)
    }
}
