package app.api

/**
 * The server API for datasets (definitions, entries, metadata), as a discovered server's client provides it.
 */
interface DataManagementService
