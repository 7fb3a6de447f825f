package config

/**
 * The server API part of the device's configuration, as the bootstrap gave it: the server's address, the ids of
 * the user and of this device, and the user's salt ([domain]) that credentials are derived with.
 */
data class ApiConfig(val url: String, val userId: String, val deviceId: String, val domain: String)
