/*
 * Stands in while discovery has failed. client never returns and throws the same failure instance
 * on every call.
 */
package app.discovery

import stasis.client_android.lib.discovery.exceptions.DiscoveryFailure

/**
 * The provider in place while no server is known: every request for a client fails with [failure].
 */
class FailedClientProvider(private val failure: DiscoveryFailure) : ClientProvider {
    override fun client(): Any = throw failure
}
