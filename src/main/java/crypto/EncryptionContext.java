/*
 * Holds a password-derived secret and turns it, with HKDF over HMAC-SHA512, into two separate
 * AES-GCM key and nonce pairs: one in an EncryptedRecord, one in a KeyStoreRecord. Both methods
 * run the same extract step with the user id bytes as salt. They differ only in the info labels
 * passed to expand, so the two keys are independent of each other yet reproducible from the same
 * secret, user and Config. Equality compares user, secret and Config by value.
 */
package crypto;

import at.favre.lib.hkdf.HKDF;

import okio.ByteString;

import java.util.Objects;
import java.util.UUID;

/**
 * The secret derived from a user's password, from which the device secret's keys come: toEncryptedRecord
 * for its local copy, toKeyStoreRecord for the copy kept on the server.
 */
public final class EncryptionContext extends Secret {

    public final UUID userId;

    public final ByteString secret;

    public final Config target;

    public EncryptionContext(
            UUID user,
            ByteString secret,
            Config target
    ) {
        this.userId = user;
        this.secret = secret;
        this.target = target;
    }

    /**
     * The key length comes from target.encryption.deviceSecret.keySize, and the nonce is always
     * the 12 bytes that KeyStoreCipher passes as the GCM nonce.
     */
    public final KeyStoreRecord toKeyStoreRecord() {
        UUID userId = this.userId;
        byte[] userBytes = Secret.toBytes(userId);
        // The labels embed the user id text, for example the id followed by
        // "-key-store-encryption-key" for the key and "-key-store-encryption-iv" for the nonce, so
        // they differ from each other and from toEncryptedRecord's labels.
        String keyInfoText = userId + "-key-store-encryption-key";
        final ByteString keyInfo = ByteString.encodeUtf8(keyInfoText);
        String ivInfoText = userId + "-key-store-encryption-iv";
        final ByteString ivInfo = ByteString.encodeUtf8(ivInfoText);

        // Key and 12-byte IV are derived from the secret, salted with the user id bytes
        HKDF hkdf = HKDF.fromHmacSha512();
        byte[] prk = hkdf.extract(userBytes, secret.toByteArray());
        byte[] keyInfoBytes = keyInfo.toByteArray();

        // expand runs twice on the same prk, and only the info label separates the key bytes from
        // the nonce bytes.
        byte[] key = hkdf.expand(prk, keyInfoBytes, target.encryption.deviceSecret.keySize);
        byte[] iv = hkdf.expand(prk, ivInfo.toByteArray(), 12);
        final ByteString wrappedKey = ByteString.of(key);
        final ByteString nonce = ByteString.of(iv);
        return new KeyStoreRecord(userId, nonce, wrappedKey, target);

    }

    public final EncryptedRecord toEncryptedRecord() {
        UUID userId = this.userId;
        byte[] userBytes = Secret.toBytes(userId);
        // These labels lack the key-store part, so for an equal secret this key and nonce are
        // independent of those from toKeyStoreRecord.
        String keyInfoText = userId + "-encryption-key";
        final ByteString keyInfo = ByteString.encodeUtf8(keyInfoText);
        String ivInfoText = userId + "-encryption-iv";
        final ByteString ivInfo = ByteString.encodeUtf8(ivInfoText);

        // Key and 12-byte IV are derived from the secret, salted with the user id bytes
        HKDF hkdf = HKDF.fromHmacSha512();
        byte[] prk = hkdf.extract(userBytes, secret.toByteArray());
        byte[] keyInfoBytes = keyInfo.toByteArray();

        byte[] key = hkdf.expand(prk, keyInfoBytes, target.encryption.deviceSecret.keySize);
        byte[] iv = hkdf.expand(prk, ivInfo.toByteArray(), 12);
        final ByteString wrappedKey = ByteString.of(key);
        final ByteString nonce = ByteString.of(iv);
        return new EncryptedRecord(userId, nonce, wrappedKey, target);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EncryptionContext)) return false;
        EncryptionContext that = (EncryptionContext) other;

        if (!Objects.equals(this.userId, that.userId)) return false;

        if (!Objects.equals(this.secret, that.secret)) return false;

        if (!Objects.equals(this.target, that.target)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences every field, so userId, secret and target must be non-null even
        // though equals would accept nulls.
        int result = userId.hashCode() * 31;
        result = (secret.hashCode() + result) * 31;
        return target.hashCode() + result;
    }
}
