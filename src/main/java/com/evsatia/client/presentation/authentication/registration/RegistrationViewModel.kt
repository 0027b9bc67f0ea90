package com.evsatia.client.presentation.authentication.registration

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.m_2
import android.arch.lifecycle.r

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.evsatia.client.R
import com.evsatia.client.exceptions.EvsatiaException
import com.evsatia.client.core.model.CandidateData
import com.evsatia.client.marketplace.TalentMarketplaceRegistrationRequest
import com.evsatia.client.auth.ErrorResponse
import com.evsatia.client.data.session.RegistrationRequest
import com.evsatia.client.auth.SessionManager
import com.evsatia.client.presentation.markeplace.MarketplaceFlow
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.NewRelicTracker
import com.evsatia.client.util.Resource
import com.evsatia.client.util.ResultStatus
import com.evsatia.client.util.confirmPasswordError
import com.evsatia.client.util.isValid
import com.evsatia.client.util.passwordStrengthError

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the registration form's values and per-field errors, and reports the outcome of submit
 * through resultState.
 */
@Instrumented
class RegistrationViewModel(
    private val sessionManager: SessionManager,
    kvStore: KeyValueStore
) : r() {

    private val resultState = m_2<Resource<ErrorResponse>>()
    private val events = m_2<RegistrationEvent>()
    private val firstName = m_2<String>()
    private val lastName = m_2<String>()
    private val email = m_2<String>()
    private val password = m_2<String>()
    private val confirmPassword = m_2<String>()

    /**
     * Each error holds a string resource id, or null when the field passed validation.
     */
    private val firstNameError = m_2<Int>()
    private val lastNameError = m_2<Int>()
    private val emailError = m_2<Int>()
    private val passwordError = m_2<Int>()
    private val confirmPasswordError = m_2<Int>()

    private val invite = m_2<CandidateData>()
    /**
     * A null config takes the regular registration path in submit.
     */
    private var config: MarketplaceFlow? = null

    fun getEvents(): LiveData<RegistrationEvent> {
        return events
    }

    fun getConfirmPassword(): m_2<String> {
        return confirmPassword
    }

    fun getEmail(): m_2<String> {
        return email
    }

    fun getEmailError(): m_2<Int> {
        return emailError
    }

    fun getFirstName(): m_2<String> {
        return firstName
    }

    fun getFirstNameError(): m_2<Int> {
        return firstNameError
    }

    fun getLastName(): m_2<String> {
        return lastName
    }

    fun getLastNameError(): m_2<Int> {
        return lastNameError
    }

    fun getPassword(): m_2<String> {
        return password
    }

    fun getPasswordError(): m_2<Int> {
        return passwordError
    }


    fun getResultState(): LiveData<Resource<ErrorResponse>> {
        return resultState
    }

    fun onLoginClick() {
        events.b(RegistrationEvent.LOGIN_CLICK)
    }

    fun onNeedHelpClick() {
        events.b(RegistrationEvent.NEED_HELP_CLICK)
    }

    fun onTosClick() {
        events.b(RegistrationEvent.TOS_CLICK)
    }

    /**
     * Validates every field first and sends a request only if none has an error.
     */
    fun submit() {
        // A null value fails too, because only an explicit true counts as valid.
        firstNameError.b(if (firstName.a()?.isValid() == true) null else R.string.evsatia_firstname_error)
        lastNameError.b(if (lastName.a()?.isValid() == true) null else R.string.evsatia_lastname_error)
        emailError.b(if (email.a()?.isValid() == true) null else R.string.evsatia_email_error)
        // Strength is checked first, so at most one password message is shown.
        passwordError.b(passwordStrengthError(password.a()))
        // A mismatching confirmation is reported through the password field
        if (passwordError.a() == null) {
            passwordError.b(confirmPasswordError(
                    password.a(),
                    confirmPassword.a()))
        }
        // confirmPasswordError is not checked; a mismatch blocks submission through passwordError
        // instead.
        if (hasNoErrors()) {
            if (config?.isTalentMarketplaceFlow() == true) {
                // The marketplace request carries no invite data.
                registerUser(
                        TalentMarketplaceRegistrationRequest(firstName.a(),
                                        lastName.a(),
                                        email.a(),
                                        password.a()))
            } else {
                // Invite fields stay null when prefill received no candidate data.
                val request = RegistrationRequest(
                        firstName.a(),
                        lastName.a(),
                        email.a(),
                        password.a(),
                        invite.a()?.inviteHash,
                        invite.a()?.onboardingUrl,
                        invite.a()?.id)
                registerWithDetails(request)
            }
        }
    }

    /**
     * Only non-null candidate values overwrite the fields, and null data leaves the invite
     * unchanged. The config is replaced on every call, even with null.
     */
    fun prefill(data: CandidateData?, config: MarketplaceFlow?) {
        data?.let {
            invite.b(it)
            val candidate = it.candidate
            candidate.firstName?.let { firstName.b(it) }
            candidate.lastName?.let { lastName.b(it) }
            candidate.email?.let { email.b(it) }
        }
        this.config = config
    }

    private fun clearErrors() {
        clearError(firstNameError)
        clearError(lastNameError)
        clearError(passwordError)
        clearError(emailError)
        clearError(confirmPasswordError)
    }

    private fun hasNoErrors(): Boolean {
        return firstNameError.a() == null &&
                lastNameError.a() == null &&
                passwordError.a() == null &&
                emailError.a() == null
    }

    private fun clearError(error: m_2<Int>) {
        error.b(null)
    }

    /**
     * Marketplace registration; server failures are mapped by handleError.
     */
    private fun registerUser(request: TalentMarketplaceRegistrationRequest) {
        resultState.b(Resource(ResultStatus.LOADING))
        // Field errors are already null because submit only gets here after hasNoErrors passes.
        // This also resets confirmPasswordError.
        clearErrors()
        sessionManager.register(
                request.firstName,
                request.lastName,
                request.email,
                request.password)
                .map { result ->
                    if (result.hasError()) {
                        handleError(result.error)
                    } else {
                        resultState.b(Resource(ResultStatus.SUCCESS))
                    }
                }
                .subscribe()
    }

    /**
     * The subscription returned by subscribe() is not kept.
     */
    @SuppressLint("CheckResult")
    private fun registerWithDetails(request: RegistrationRequest) {
        resultState.b(Resource(ResultStatus.LOADING))
        clearErrors()
        sessionManager.registerAccount(request.firstName,
                request.lastName,
                request.email,
                request.password,
                request.inviteHash,
                request.onboardingUrl,
                request.id)
                .map { result ->
                    if (result.hasError()) {
                        // This is the same mapping that handleError performs.
                        if (result.error is EvsatiaException) {
                            var errorResponse = ErrorResponse()
                            try {
                                // The exception message is parsed as a JSON error body.
                                val errorJs = JSONObject(result.error?.message)
                                // For example, {"password":["too short"]} becomes errors.password
                                // = ["too short"], with email errors set to an empty list.
                                if (errorJs.has("password")) {
                                    val type = object : TypeToken<List<String>>() {
                                    }.type
                                    val messages = GsonInstrumentation.fromJson<List<String>>(Gson(),
                                            JSONArrayInstrumentation.toString(errorJs.getJSONArray("password")), type)
                                    errorResponse.errors = ErrorResponse.FieldErrors()
                                    errorResponse.errors?.password = messages
                                    errorResponse.errors?.email = emptyList()
                                } else {
                                    // Without a password key, the whole body is read as an
                                    // ErrorResponse.
                                    errorResponse = GsonInstrumentation.fromJson<ErrorResponse>(Gson(), result.error?.message,
                                            ErrorResponse::class.java)
                                }
                            } catch (jsonException: JSONException) {
                                NewRelicTracker.recordException(jsonException)
                            }
                            resultState.b(Resource(ResultStatus.ERROR, errorResponse = errorResponse))
                        } else {
                            // Failures that are not EvsatiaException report ERROR with an empty
                            // message and no errorResponse.
                            resultState.b(Resource(ResultStatus.ERROR, error = ""))
                        }
                    } else {
                        resultState.b(Resource(ResultStatus.SUCCESS))
                    }
                }
                .subscribe()
    }

    /**
     * Maps a failed registration to an ERROR resource. For EvsatiaException, field errors are
     * taken from its JSON message.
     */
    private fun handleError(error: Throwable?) {
        if (error is EvsatiaException) {
            var errorResponse = ErrorResponse()
            try {
                val errorJs = JSONObject(error.message)
                // Password errors arrive as a bare array under "password", so they are read apart
                // from the rest of ErrorResponse.
                if (errorJs.has("password")) {
                    val type = object : TypeToken<List<String>>() {
                    }.type
                    val messages = GsonInstrumentation.fromJson<List<String>>(Gson(),
                            JSONArrayInstrumentation.toString(errorJs.getJSONArray("password")), type)
                    errorResponse.errors = ErrorResponse.FieldErrors()
                    errorResponse.errors?.password = messages
                    errorResponse.errors?.email = emptyList()
                } else {
                    errorResponse = GsonInstrumentation.fromJson<ErrorResponse>(Gson(), error.message,
                            ErrorResponse::class.java)
                }
            } catch (jsonException: JSONException) {
                NewRelicTracker.recordException(jsonException)
            }
            resultState.b(Resource(ResultStatus.ERROR, errorResponse = errorResponse))
        } else {
            resultState.b(Resource(ResultStatus.ERROR, error = ""))
        }
    }
}
