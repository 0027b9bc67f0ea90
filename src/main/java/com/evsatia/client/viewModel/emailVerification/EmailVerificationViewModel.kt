/*
 * Runs two-stage email verification: the email is submitted to obtain a uuid stored in the
 * session, then a code is confirmed against that uuid. The step LiveData moves the screen through
 * SUBMIT_EMAIL, LOADING, SUBMIT_CODE and SUCCESS or CLOSE, while two resource-id LiveData carry
 * email and code errors. setEmail must come before validateEmail or onResendCode, and verifyCode
 * relies on the uuid that a successful submit leaves in the session. Server failures are turned
 * into messages by showErrorForCode from a JSON error_code.
 */
package com.evsatia.client.viewModel.emailVerification

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.evsatia.client.R
import com.evsatia.client.session.SessionInfo
import com.evsatia.client.session.SessionStore
import com.evsatia.client.verification.EmailRequest
import com.evsatia.client.verification.SubmitCodeRequest
import com.evsatia.client.support.api.ApiManager
import com.evsatia.client.util.RxUtils
import com.evsatia.client.util.isValid
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class EmailVerificationViewModel @Inject constructor(
    private val api: ApiManager,
    private val navigationManager: SessionStore
) : ViewModel() {
        /**
         * Read once from the session token at construction and not updated afterwards.
         */
        private val initialEmail: String? = navigationManager.session.token
        /**
         * Raw input from setEmail, kept untrimmed; each use trims it itself.
         */
        private var email: String? = null


    private val emailErrorResIdData =
        MutableLiveData<Int>()
    /**
     * A null value clears the email error shown on screen.
     */
    val emailErrorResId: LiveData<Int> = emailErrorResIdData

    private val stepData =
        MutableLiveData<EmailVerificationStep>()
    val step: LiveData<EmailVerificationStep> = stepData

    private val codeErrorResIdData =
        MutableLiveData<Int>()
    /**
     * Also receives errors from the email submit, because submitEmail and verifyCode share
     * showErrorForCode.
     */
    val codeErrorResId: LiveData<Int> = codeErrorResIdData

    private fun showEmailRequiredError() {
        // Posts the required-field message for a null or blank email and null otherwise, so
        // non-blank input clears the error.
        emailErrorResIdData.setValue(
            if (email == null || email!!.trim().isEmpty()) R.string.email_verify_email_address_required else null
        )
    }

    private fun submitEmail() {
        val trimmedEmail = email?.trim()
        if (trimmedEmail == null || !trimmedEmail.isValid()) {
            showEmailRequiredError()
            return
        }
        stepData.setValue(
            EmailVerificationStep.LOADING
        )
        RxUtils.fromRetrofitResult(api.getEvsatiaApi().verifyEmail(EmailRequest(trimmedEmail)))
            .map { result ->
                if (result.hasError()) {
                    showErrorForCode(result.error?.message)
                } else {
                    // On success, show the next step
                    val verifyEmailResponse =
                        result.value!!
                    // Stored in the session so verifyCode can send it with the code.
                    navigationManager.session.uuid = verifyEmailResponse.uuid
                    stepData.setValue(
                        EmailVerificationStep.SUBMIT_CODE
                    )
                }
            }.subscribe()
    }

    fun onPrimaryAction() {
        // From code entry the primary action goes back to email entry; from any other step,
        // including no step yet, it closes.
        if (step.value == EmailVerificationStep.SUBMIT_CODE) {
            stepData.setValue(
                EmailVerificationStep.SUBMIT_EMAIL
            )
        } else {
            stepData.setValue(
                EmailVerificationStep.CLOSE
            )
        }
    }

    fun onResendCode() {
        // RESEND_CODE is shown only briefly when the email is valid, since submitEmail then posts
        // LOADING and afterwards SUBMIT_CODE.
        stepData.setValue(EmailVerificationStep.RESEND_CODE)
        validateEmail()
    }

    fun validateEmail() {
        // The comparison with false is true both for a null email (null != false) and for a blank
        // one, so both reach the required-field error.
        if (email?.trim()?.isEmpty() != false) {
            showEmailRequiredError()
        } else {
            submitEmail()
        }
    }

    fun showEmailEntry() {
        stepData.setValue(
            EmailVerificationStep.SUBMIT_EMAIL
        )
    }

    /**
     * Expects the error message to be JSON such as {"error_code":"ExpiredCode"}; a null, empty or
     * non-JSON message leaves errorCode null and ends in the generic message.
     */
    private fun showErrorForCode(code: String?) {
        // Unwrap code from error string
        var errorCode: String? = null
        try {
            val json = JSONObject(code ?: "")
            if (json.has("error_code")) {
                errorCode = json.getString("error_code")
            }
        } catch (e: JSONException) {
            // noop (errorCode == null)
        }
        // An expired code sends the user back to email entry to request a new code; the other
        // cases keep the current step.
        if (errorCode == EmailVerificationError.EXPIRE_CODE.value) {
            codeErrorResIdData.setValue(R.string.verify_message)
            stepData.setValue(
                EmailVerificationStep.SUBMIT_EMAIL
            )
        } else if (errorCode == EmailVerificationError.INVALID_CODE.value) {
            codeErrorResIdData.setValue(R.string.email_verify_no_match_message)
        } else if (errorCode == EmailVerificationError.INVALID_EMAIL.value) {
            codeErrorResIdData.setValue(R.string.email_verify_not_valid_email_message)
        } else if (errorCode == EmailVerificationError.INVALID_USE_CASE.value) {
            codeErrorResIdData.setValue(R.string.email_verify_use_case_error_message)
        } else if (errorCode == EmailVerificationError.INVALID_UUID.value) {
            codeErrorResIdData.setValue(R.string.verification_generic_error)
        } else {
            codeErrorResIdData.setValue(R.string.verification_generic_error)
        }
    }

    fun getInitialEmail(): String? {
        return initialEmail
    }

    fun getEmail(): String? {
        return email
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun verifyCode(code: String) {
        stepData.setValue(
            EmailVerificationStep.LOADING
        )
        // Without a uuid, showErrorForCode(null) parses an empty string, hits the JSONException
        // path and posts the generic error.
        if (navigationManager.session.uuid == null) {
            showErrorForCode(null)
        } else {
            RxUtils.fromRetrofitResult(api.getEvsatiaApi().confirmEmail(
                navigationManager.session.uuid ?: "",
                SubmitCodeRequest(code, navigationManager.session.uuid ?: "")
            ))
                .map { result ->
                    if (result.hasError()) {
                        showErrorForCode(result.error?.message)
                    } else {
                        // Clear session data
                        navigationManager.session = SessionInfo()
                        stepData.setValue(
                            EmailVerificationStep.SUCCESS
                        )
                    }
                }.subscribe()
        }
    }

}
