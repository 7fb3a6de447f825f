/*
 * Groups the services a backup run uses. Staging, compression, the server session and the tracker
 * are held per instance. The checksum provider, encryptor and decryptor are shared singletons that
 * appear only in equals, hashCode and toString.
 */
package backup;

import app.backup.Staging;
import app.compression.CompressionProvider;
import app.sync.state.ServerSession;
import app.tracking.BackupTracker;
import app.metadata.ChecksumProvider;
import encryption.CryptoProvider;

public final class Providers {
    public final Staging staging;
    public final CompressionProvider compression;
    public final ServerSession clients;
    public final BackupTracker track;

    /**
     * No null checks are made: a null argument is stored as is, and equals or hashCode would then
     * throw NullPointerException.
     */
    public Providers(Staging staging, CompressionProvider compression, ServerSession clients, BackupTracker track) {
        this.staging = staging;
        this.compression = compression;
        this.clients = clients;
        this.track = track;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Providers)) {
            return false;
        }
        Providers providers = (Providers) obj;
        providers.getClass();
        // Each singleton is compared with itself, so those terms always hold, and the result
        // depends only on staging, compression, clients and track.
        return ChecksumProvider.INSTANCE.equals(ChecksumProvider.INSTANCE) && this.staging.equals(providers.staging) && this.compression.equals(providers.compression) && CryptoProvider.INSTANCE.equals(CryptoProvider.INSTANCE) && CryptoProvider.INSTANCE.equals(CryptoProvider.INSTANCE) && this.clients.equals(providers.clients) && this.track.equals(providers.track);
    }

    @Override
    public final int hashCode() {
        // Folds seven terms with multiplier 31, starting from the checksum singleton. The crypto
        // singleton appears twice, in the encryptor and decryptor positions, matching toString.
        return this.track.hashCode() + ((this.clients.hashCode() + ((CryptoProvider.INSTANCE.hashCode() + ((CryptoProvider.INSTANCE.hashCode() + ((this.compression.hashCode() + ((this.staging.hashCode() + (ChecksumProvider.INSTANCE.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Providers(checksum=" + ChecksumProvider.INSTANCE + ", staging=" + this.staging + ", compression=" + this.compression + ", encryptor=" + CryptoProvider.INSTANCE + ", decryptor=" + CryptoProvider.INSTANCE + ", clients=" + this.clients + ", track=" + this.track + ")";
    }
}
