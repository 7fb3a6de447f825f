package stasis.client_android.lib.discovery.exceptions

/**
 * No server could be found to send requests to; [attempts] is how many discovery attempts were made.
 */
class DiscoveryFailure(message: String, val attempts: Int) : Exception(message)
