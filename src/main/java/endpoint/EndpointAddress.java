package endpoint;

/**
 * Where the core node is reached: over HTTP (a URI) or gRPC (host, port and TLS).
 */
public abstract class EndpointAddress {
}
