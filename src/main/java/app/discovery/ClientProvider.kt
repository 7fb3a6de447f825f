/*
 * Declares one method returning the client currently in use, typed only as Any.
 */
package app.discovery

/**
 * Gives the client of the server currently in use.
 */
interface ClientProvider {
    fun client(): Any
}
