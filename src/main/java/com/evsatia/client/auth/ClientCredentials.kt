/*
 * Takes client id, client secret, username and password at construction, but keeps none as a
 * property.
 */
package com.evsatia.client.auth

class ClientCredentials (
        clientId: String,
        clientSecret: String,
        username: String,
        password: String
)
