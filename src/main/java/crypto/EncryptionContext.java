package crypto;

import app.backup.MultiTypeHolder;
import u4.l_2;

import java.util.Objects;
import java.util.UUID;

/**
 * Encryptor
 */
public final class EncryptionContext extends Secret {

    public final UUID userId;

    public final l_2 secret;

    public final Config target;

    public EncryptionContext(
            UUID user,
            l_2 secret,
            Config target
    ) {
        this.userId = user;
        this.secret = secret;
        this.target = target;
    }

    public final KeyStoreRecord toKeyStoreRecord() {
        UUID userId = this.userId;
        byte[] userBytes = Secret.toBytes(userId);
        l_2 empty = l_2.e;
        String keyTemp = userId + "-key-store-encryption-key";
        final l_2 keyInfo = n3.a_2.i(keyTemp);
        String ivTemp = userId + "-key-store-encryption-iv";
        final l_2 ivInfo = n3.a_2.i(ivTemp);

        // Key and 12-byte IV are derived from the secret, salted with the user id bytes
        MultiTypeHolder multiTypeHolder = MultiTypeHolder.getInstance();
        byte[] prk = multiTypeHolder.hkdfExtract(userBytes, secret.j());
        byte[] keyInfoBytes = keyInfo.j();

        Config target = this.target;
        byte[] key = multiTypeHolder.hkdfExpand(target.encryption.deviceSecret.secretSize, prk, keyInfoBytes);
        byte[] iv = multiTypeHolder.hkdfExpand(12, prk, ivInfo.j());
        final l_2 wrappedKey = n3.a_2.k(key, 0, -1234567890);
        final l_2 nonce = n3.a_2.k(iv, 0, -1234567890);
        return new KeyStoreRecord(userId, nonce, wrappedKey, target);

    }

    public final EncryptedRecord toEncryptedRecord() {
        UUID userId = this.userId;
        byte[] userBytes = Secret.toBytes(userId);
        l_2 empty = l_2.e;
        String keyTemp = userId + "-encryption-key";
        final l_2 keyInfo = n3.a_2.i(keyTemp);
        String ivTemp = userId + "-encryption-iv";
        final l_2 ivInfo = n3.a_2.i(ivTemp);

        // Key and 12-byte IV are derived from the secret, salted with the user id bytes
        MultiTypeHolder multiTypeHolder = MultiTypeHolder.getInstance();
        byte[] prk = multiTypeHolder.hkdfExtract(userBytes, secret.j());
        byte[] keyInfoBytes = keyInfo.j();

        Config target = this.target;
        byte[] key = multiTypeHolder.hkdfExpand(target.encryption.deviceSecret.secretSize, prk, keyInfoBytes);
        byte[] iv = multiTypeHolder.hkdfExpand(12, prk, ivInfo.j());
        final l_2 wrappedKey = n3.a_2.k(key, 0, -1234567890);
        final l_2 nonce = n3.a_2.k(iv, 0, -1234567890);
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
        int result = userId.hashCode() * 31;
        result = (secret.hashCode() + result) * 31;
        return target.hashCode() + result;
    }
}
