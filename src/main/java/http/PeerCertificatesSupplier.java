package http;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Hands a handshake the peer certificates read from its session.
 */
public final class PeerCertificatesSupplier implements Function0<List<Certificate>> {
    private final List<Certificate> certificates;

    public PeerCertificatesSupplier(List<Certificate> certificates) {
        this.certificates = certificates;
    }

    @Override
    public List<Certificate> invoke() {
        return certificates;
    }
}
