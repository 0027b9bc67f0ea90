/*
 * Screen states of email verification, posted through the view model's step LiveData.
 */
package com.evsatia.client.viewModel.emailVerification

enum class EmailVerificationStep {
    RESEND_CODE,
    SUBMIT_EMAIL,
    SUBMIT_CODE,
    SUCCESS,
    LOADING,
    CLOSE, ERROR;
}
