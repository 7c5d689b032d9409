/*
 * Picks the Credentials a request sends for an authentication strategy.
 */
package app.remote

import app.auth.Authentication

fun interface CredentialsSource {
    fun resolve(strategy: Authentication.Strategy): Credentials
}
