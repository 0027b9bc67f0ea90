/*
 * Backs the registration form. It holds the entered fields and per-field error resource ids as
 * LiveData, validates them in submit, and sends a registration through SessionManager. prefill
 * seeds the fields and the invite data and chooses the flow. submit then calls registerUser for
 * the talent marketplace flow, or registerWithDetails otherwise. Both register paths post LOADING
 * and clear the field errors, then post SUCCESS or an ERROR carrying an ErrorResponse parsed from
 * the exception message. Clicks on login, terms and help are posted as RegistrationEvent values.
 */
package com.evsatia.client.presentation.authentication.registration

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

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
import javax.inject.Inject

@Instrumented
class RegistrationViewModel @Inject constructor(
    private val sessionManager: SessionManager,
    kvStore: KeyValueStore
) : ViewModel() {

    /**
     * Registration progress for the view: LOADING when the request is sent, then SUCCESS, or ERROR
     * with either a parsed errorResponse or an empty error string.
     */
    private val resultState = MutableLiveData<Resource<ErrorResponse>>()
    private val events = MutableLiveData<RegistrationEvent>()
    private val firstName = MutableLiveData<String>()
    private val lastName = MutableLiveData<String>()
    private val email = MutableLiveData<String>()
    private val password = MutableLiveData<String>()
    private val confirmPassword = MutableLiveData<String>()

    /**
     * Each error field holds a string resource id for its message. Null means the field passed
     * validation, which is what hasNoErrors checks.
     */
    private val firstNameError = MutableLiveData<Int>()
    private val lastNameError = MutableLiveData<Int>()
    private val emailError = MutableLiveData<Int>()
    private val passwordError = MutableLiveData<Int>()
    private val confirmPasswordError = MutableLiveData<Int>()

    /**
     * Invite set by prefill. Its inviteHash, onboardingUrl and id go into the non-marketplace
     * request, and they stay null when prefill had no data.
     */
    private val invite = MutableLiveData<CandidateData>()
    /**
     * Chooses the registration path in submit; null counts as not the marketplace flow.
     */
    private var config: MarketplaceFlow? = null

    fun getEvents(): LiveData<RegistrationEvent> {
        return events
    }

    /**
     * Input fields are returned as MutableLiveData so the view side can write the entered text
     * into them, while events and resultState are exposed read-only.
     */
    fun getConfirmPassword(): MutableLiveData<String> {
        return confirmPassword
    }

    fun getEmail(): MutableLiveData<String> {
        return email
    }

    fun getEmailError(): MutableLiveData<Int> {
        return emailError
    }

    fun getFirstName(): MutableLiveData<String> {
        return firstName
    }

    fun getFirstNameError(): MutableLiveData<Int> {
        return firstNameError
    }

    fun getLastName(): MutableLiveData<String> {
        return lastName
    }

    fun getLastNameError(): MutableLiveData<Int> {
        return lastNameError
    }

    fun getPassword(): MutableLiveData<String> {
        return password
    }

    fun getPasswordError(): MutableLiveData<Int> {
        return passwordError
    }


    fun getResultState(): LiveData<Resource<ErrorResponse>> {
        return resultState
    }

    /**
     * postValue allows these calls from any thread; observers receive the event later on the main
     * thread.
     */
    fun onLoginClick() {
        events.postValue(RegistrationEvent.LOGIN_CLICK)
    }

    fun onNeedHelpClick() {
        events.postValue(RegistrationEvent.NEED_HELP_CLICK)
    }

    fun onTosClick() {
        events.postValue(RegistrationEvent.TOS_CLICK)
    }

    fun submit() {
        // Errors are set with value rather than postValue, so hasNoErrors below reads the new
        // results at once; this requires calling submit on the main thread. A null field, such as
        // one never typed in, fails the same way as an invalid one.
        firstNameError.value = if (firstName.value?.isValid() == true) null else R.string.evsatia_firstname_error
        lastNameError.value = if (lastName.value?.isValid() == true) null else R.string.evsatia_lastname_error
        emailError.value = if (email.value?.isValid() == true) null else R.string.evsatia_email_error
        passwordError.value = passwordStrengthError(password.value)
        // A mismatching confirmation is reported through the password field
        if (passwordError.value == null) {
            // The confirmation is compared only when the password itself passes the strength
            // check, so a weak password shows the strength message first. Example: a strong
            // password with a different confirmation sets passwordError, hasNoErrors returns
            // false, and nothing is sent.
            passwordError.value = confirmPasswordError(
                    password.value,
                    confirmPassword.value)
        }
        // The confirmPasswordError field is not part of this check; a mismatch is caught through
        // passwordError.
        if (hasNoErrors()) {
            // Only an explicit true selects the marketplace path. A null config or flag falls
            // through to the invite-aware request.
            if (config?.talentMarketplaceFlow == true) {
                registerUser(
                        TalentMarketplaceRegistrationRequest(firstName.value,
                                        lastName.value,
                                        email.value,
                                        password.value))
            } else {
                val request = RegistrationRequest(
                        firstName.value,
                        lastName.value,
                        email.value,
                        password.value,
                        invite.value?.inviteHash,
                        invite.value?.onboardingUrl,
                        invite.value?.id)
                registerWithDetails(request)
            }
        }
    }

    /**
     * Fields are posted, so they appear after this call returns to the main thread, and only
     * non-null candidate values overwrite what is already there. config is replaced synchronously,
     * even with null.
     */
    fun prefill(data: CandidateData?, config: MarketplaceFlow?) {
        data?.let {
            invite.postValue(it)
            val candidate = it.candidate
            candidate.firstName?.let { firstName.postValue(it) }
            candidate.lastName?.let { lastName.postValue(it) }
            candidate.email?.let { email.postValue(it) }
        }
        this.config = config
    }

    /**
     * Uses postValue, so the cleared state arrives asynchronously, after LOADING has been posted.
     */
    private fun clearErrors() {
        clearError(firstNameError)
        clearError(lastNameError)
        clearError(passwordError)
        clearError(emailError)
        clearError(confirmPasswordError)
    }

    private fun hasNoErrors(): Boolean {
        return firstNameError.value == null &&
                lastNameError.value == null &&
                passwordError.value == null &&
                emailError.value == null
    }

    private fun clearError(error: MutableLiveData<Int>) {
        error.postValue(null)
    }

    /**
     * The map step is used only for its side effects: it posts SUCCESS, or passes the failure to
     * handleError to be parsed into field errors.
     */
    private fun registerUser(request: TalentMarketplaceRegistrationRequest) {
        resultState.postValue(Resource(ResultStatus.LOADING))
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
                        resultState.postValue(Resource(ResultStatus.SUCCESS))
                    }
                }
                .subscribe()
    }

    /**
     * Same flow as registerUser, but it also sends the invite fields and parses the error inline,
     * using the same rules as handleError.
     */
    @SuppressLint("CheckResult")
    private fun registerWithDetails(request: RegistrationRequest) {
        resultState.postValue(Resource(ResultStatus.LOADING))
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
                        // Only EvsatiaException messages are parsed; the starting value is an
                        // ErrorResponse with no fields set.
                        if (result.error is EvsatiaException) {
                            var errorResponse = ErrorResponse()
                            try {
                                val errorJs = JSONObject(result.error?.message)
                                // A top-level password key is read as a string array. For example,
                                // {"password":["too short"]} gives errors.password = ["too short"]
                                // and an empty email list. Any other JSON is mapped onto
                                // ErrorResponse as a whole.
                                if (errorJs.has("password")) {
                                    // The anonymous TypeToken subclass keeps the List<String>
                                    // element type, which erasure would otherwise lose, so Gson
                                    // builds a list of strings.
                                    val type = object : TypeToken<List<String>>() {
                                    }.type
                                    val messages = GsonInstrumentation.fromJson<List<String>>(Gson(),
                                            JSONArrayInstrumentation.toString(errorJs.getJSONArray("password")), type)
                                    errorResponse.errors = ErrorResponse.FieldErrors()
                                    errorResponse.errors?.password = messages
                                    errorResponse.errors?.email = emptyList()
                                } else {
                                    errorResponse = GsonInstrumentation.fromJson<ErrorResponse>(Gson(), result.error?.message,
                                            ErrorResponse::class.java)
                                }
                            } catch (jsonException: JSONException) {
                                // A message that is not JSON is recorded, and the empty
                                // ErrorResponse from above is still posted as ERROR.
                                NewRelicTracker.recordException(jsonException)
                            }
                            resultState.postValue(Resource(ResultStatus.ERROR, errorResponse = errorResponse))
                        } else {
                            // Failures that are not EvsatiaException report ERROR with an empty
                            // message and no errorResponse.
                            resultState.postValue(Resource(ResultStatus.ERROR, error = ""))
                        }
                    } else {
                        resultState.postValue(Resource(ResultStatus.SUCCESS))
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
                // Same password-key rule as registerWithDetails: the array fills errors.password
                // and email is set to an empty list.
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
                // A non-JSON message leaves errorResponse empty, so ERROR is posted without field
                // errors.
                NewRelicTracker.recordException(jsonException)
            }
            resultState.postValue(Resource(ResultStatus.ERROR, errorResponse = errorResponse))
        } else {
            resultState.postValue(Resource(ResultStatus.ERROR, error = ""))
        }
    }
}
