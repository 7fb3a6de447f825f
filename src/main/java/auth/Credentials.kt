/*
 * Sealed, so a when over a request's credentials can cover these three cases without an else
 * branch.
 */
package auth

/**
 * What a request is authorized with: nothing, a username and password (Basic), or an access token (Bearer).
 */
sealed class Credentials

object NoCredentials : Credentials()

data class BasicCredentials(val username: String, val password: String) : Credentials()

data class BearerCredentials(val token: String) : Credentials()
