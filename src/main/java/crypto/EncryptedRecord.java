/*
 * Holds the AES-GCM key and nonce that EncryptionContext.toEncryptedRecord derives for a user,
 * with the user id and Config, for EncryptedCipher to apply. Equality and hashing compare all four
 * fields by value.
 */
package crypto;

import okio.ByteString;

import java.util.Objects;
import java.util.UUID;

public final class EncryptedRecord extends Secret {

    public final UUID userId;

    public final ByteString nonce;

    /**
     * When built by EncryptionContext, its length in bytes is deviceSecret.keySize.
     */
    public final ByteString wrappedKey;

    public final Config target;

    public EncryptedRecord(
            UUID user,
            ByteString nonce,
            ByteString wrappedKey,
            Config target
    ) {
        this.userId = user;
        this.nonce = nonce;
        this.wrappedKey = wrappedKey;
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EncryptedRecord)) return false;
        EncryptedRecord that = (EncryptedRecord) other;

        if (!Objects.equals(this.userId, that.userId)) return false;

        if (!Objects.equals(this.nonce, that.nonce)) return false;

        if (!Objects.equals(this.wrappedKey, that.wrappedKey)) return false;

        if (!Objects.equals(this.target, that.target)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which tolerates nulls through Objects.equals, hashCode dereferences every
        // field, so all four must be non-null.
        int result = userId.hashCode() * 31;
        result = (nonce.hashCode() + result) * 31;
        result = (wrappedKey.hashCode() + result) * 31;
        return target.hashCode() + result;
    }
}
