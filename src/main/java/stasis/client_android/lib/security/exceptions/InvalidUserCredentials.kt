package stasis.client_android.lib.security.exceptions

/**
 * The username or password given by the user is not valid.
 */
class InvalidUserCredentials : Exception("Invalid user credentials")
