/*
 * Represents a credential whose bytes came from key derivation. hash returns the URL-safe,
 * unpadded Base64 of their SHA-512 digest. value returns the same encoding of the bytes
 * themselves, and only once. The extracted flag is the only mutable state, and the first value
 * call sets it.
 */
package crypto;

import okio.ByteString;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HashedSecret extends Credential {

    public final UUID userId;

    public final ByteString secret;

    public final AtomicBoolean extracted;

    public HashedSecret(UUID user, ByteString secret) {
        this.userId = user;
        this.secret = secret;
        this.extracted = new AtomicBoolean(false);
    }

    @Override
    public final String hash() {
        try {
            // A 64-byte digest encodes to 86 characters: 21 full three-byte groups give 84, and
            // the last byte gives 2, with no padding.
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-512").digest(secret.toByteArray()));
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String value() {
        // getAndSet returns the old flag atomically, so only the first caller, even across
        // threads, gets the value; every later call throws, while hash stays callable.
        if (extracted.getAndSet(true)) {
            throw new IllegalStateException("Password already extracted");
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(secret.toByteArray());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HashedSecret)) return false;
        HashedSecret that = (HashedSecret) other;

        // The extracted flag takes no part in equality, so a consumed credential and a fresh one
        // over the same bytes are equal.
        if (!Objects.equals(userId, that.userId)) return false;

        if (!Objects.equals(secret, that.secret)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = userId.hashCode() * 31;
        return secret.hashCode() + result;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
