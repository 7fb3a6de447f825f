package stasis.client_android.lib.security.exceptions

/**
 * Stored in place of a token after the user logged out.
 */
class ExplicitLogout : Exception("User logged out")
