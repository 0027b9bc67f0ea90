/*
 * Server error_code strings, which showErrorForCode compares against to pick a message.
 */
package com.evsatia.client.viewModel.emailVerification

enum class EmailVerificationError(val value: String) {
    INVALID_CODE("InvalidCode"),
    INVALID_EMAIL("InvalidEmail"),
    INVALID_USE_CASE("InvalidUseCase"),
    EXPIRE_CODE("ExpiredCode"),
    INVALID_UUID("InvalidUuid");
}
