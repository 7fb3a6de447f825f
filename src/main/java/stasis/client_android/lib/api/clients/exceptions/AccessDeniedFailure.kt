package stasis.client_android.lib.api.clients.exceptions

/**
 * The server refused the request's credentials (401 or 403).
 */
class AccessDeniedFailure(message: String) : Exception(message)
