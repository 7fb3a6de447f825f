package app.api

/**
 * The server API for the device's operations, as a discovered server's client provides it.
 */
interface OperationsApi
