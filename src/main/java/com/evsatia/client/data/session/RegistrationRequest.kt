package com.evsatia.client.data.session

/**
 * The sign-up form's values with the invite fields, handed on to SessionManager.registerAccount.
 */
class RegistrationRequest(val firstName: String?,
                          val lastName: String?,
                          val email: String?,
                          val password: String?,
                          val inviteHash: String?,
                          val onboardingUrl: String?,
                          val id: String?)
