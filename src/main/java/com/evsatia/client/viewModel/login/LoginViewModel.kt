/*
 * Holds the login form state and drives sign-in through SessionManager, reporting loading, field
 * errors, failures and single UI events through LiveData. initialize is expected to be called
 * first: it turns loading off, prefills the email and keeps the invitation from candidate data,
 * and stores the marketplace flow choice. onLoginClicked checks that both fields are non-empty,
 * then either runs the talent-marketplace login followed by the regular login, or goes straight to
 * the regular login. Both paths end in handleAuthResult. Every subscription is collected in one
 * CompositeDisposable.
 */
package com.evsatia.client.viewModel.login

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData
import com.evsatia.client.R
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.core.model.CandidateData
import com.evsatia.client.presentation.authentication.result.AuthOutcome
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.util.KeyValueStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    kvStore: KeyValueStore
): ViewModel() {
    companion object {
    }


    /**
     * One LiveData slot carries all events, so each setValue replaces the previous one and an
     * observer attached later sees only the latest.
     */
    private val eventsData = MutableLiveData<LoginEvent>()
    val events: LiveData<LoginEvent>
        get() = eventsData

    private val errorEvent = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()
    /**
     * These hold string resource ids for the field messages; null means no message is shown.
     */
    private val emailErrorRes = MutableLiveData<Int?>()
    private val passwordErrorRes = MutableLiveData<Int?>()

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingData

    var email = ""
    var password = ""

    var pendingEmail: String? = null
    val emailError: LiveData<Int?>
        get() = emailErrorRes
    val passwordError: LiveData<Int?>
        get() = passwordErrorRes
    /**
     * This is set only by initialize; when it is null, login sends an empty CandidateData instead.
     */
    private var invitation: CandidateData? = null
    private var marketplaceConfig: MarketplaceFlow? = null

    val error: LiveData<Throwable>
        get() = errorEvent

    /**
     * The message is set only for an empty email, so any non-empty text, even a malformed one,
     * clears it.
     */
    private fun showEmailError() {
        emailErrorRes.setValue(if (email.isEmpty()) R.string.login_email_error_invalid else null)
    }

    private fun showInputErrors() {
        showEmailError()
        showPasswordError()
    }

    private fun showPasswordError() {
        passwordErrorRes.setValue(if (password.isEmpty()) R.string.login_password_error_blank else null)
    }

    private fun hideKeyboard() {
        postEvent(LoginEvent.HIDE_KEYBOARD)
    }

    private fun login() {
        // Failures arrive inside the emitted result rather than as stream errors, so each emission
        // is sent to handleAuthResult as either an error or a success outcome.
        sessionManager.login(email, password, invitation ?: CandidateData())
            .map {
                when {
                    it.hasError() -> {
                        handleAuthResult(AuthOutcome(error = it.error))
                    }
                    !it.hasError() -> {
                        handleAuthResult(AuthOutcome(success = true))
                    }
                }
            }
            .subscribe()
            .addTo(disposables)
    }

    private fun loginWithTalentMarketplace() {
        // A successful marketplace login is followed by the regular login, and loading stays on
        // until that second call's result arrives.
        sessionManager.loginTalentMarketplace(email, password).subscribe {
            when {
                it.hasError() -> {
                    handleAuthResult(AuthOutcome(error = it.error))
                }
                !it.hasError() -> {
                    login()
                }
            }
        }.addTo(disposables)
    }

    private fun isFormValid(): Boolean {
        return email.isNotEmpty() && password.isNotEmpty()
    }


    fun clearErrors() {
        emailErrorRes.setValue(null)
        passwordErrorRes.setValue(null)
    }


    fun onTosClicked() {
        postEvent(LoginEvent.TOS_CLICKED)
    }

    /**
     * Once the CompositeDisposable is disposed, RxJava disposes anything added later at once, so
     * logins started after this call get no results.
     */
    fun disposeSubscriptions() {
        disposables.dispose()
    }

    fun onLoginClicked() {
        hideKeyboard()
        val formIsValid = isFormValid()
        if (formIsValid) {
            loadingData.setValue(true)
            // Only an explicit true selects the marketplace path; a null config or flag uses the
            // regular login.
            if(marketplaceConfig?.talentMarketplaceFlow == true) {
                loginWithTalentMarketplace()
            } else {
                login()
            }
        } else {
            if (email.isEmpty()) {
                showEmailError()
            }
            if (password.isEmpty()) {
                showPasswordError()
            }
        }
    }

    fun onHelpClicked() {
        postEvent(LoginEvent.HELP_CLICKED)
    }

    fun onResetPasswordClicked() {
        postEvent(LoginEvent.RESET_PASSWORD_CLICKED)
    }


    fun initialize(candidateData: CandidateData?, marketplaceFlow: MarketplaceFlow?): Unit {
        loadingData.setValue(false)
        if (candidateData != null) {
            invitation = candidateData
            email = candidateData.candidate.email
        }
        marketplaceConfig = marketplaceFlow
    }

    private fun handleAuthResult(outcome: AuthOutcome) {
        // Success is checked first, so an outcome carrying both fields counts as success. On
        // failure, showInputErrors re-checks the fields against their current values.
        when {
            outcome.success != null -> {
                clearErrors()
                loadingData.setValue(true)
                postEvent(LoginEvent.LOGIN_SUCCESSFUL)
            }
            outcome.error != null -> {
                loadingData.setValue(false)
                errorEvent.setValue(outcome.error)
                showInputErrors()
            }
        }
    }

    private fun postEvent(x: LoginEvent) {
        eventsData.setValue(x)
    }

}
