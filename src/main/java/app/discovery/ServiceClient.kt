package app.discovery

/**
 * The client of one discovered server: it hands out that server's implementation of each API interface.
 */
class ServiceClient(private val services: Map<Class<*>, Any>) {
    fun <T> create(service: Class<T>): T =
        service.cast(services[service] ?: throw IllegalArgumentException("No client for ${service.name}"))
}
