/*
 * Holds a user's password, salt and Config and derives from them the secrets the other types start
 * from. deriveCredential yields either a HashedSecret from CoreConfig.deriveKey or, when
 * authentication derivation is disabled, a PlainSecret of the raw UTF-8 password. toEncryptor
 * always derives a separate encryption secret and wraps it in an EncryptionContext. Both
 * derivations use the same password and salt but different salt labels, so their outputs stay
 * apart.
 */
package crypto;

import util.StringHashStep;

import kotlin.text.Charsets;

import app.metadata.codec.CoreConfig;
import okio.ByteString;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

/**
 * Password input for a user, from which credentials and encryption keys are derived.
 */
public final class SecretInput extends Secret {

    public final UUID userId;

    public final String salt;

    /**
     * The caller's array is stored, not copied, so changing or clearing it afterwards changes what
     * later derivations and equality see.
     */
    public final char[] password;

    public final Config target;

    public SecretInput(
            UUID user,
            String salt,
            char[] password,
            Config target
    ) {
        this.userId = user;
        this.salt = salt;
        this.password = password;
        this.target = target;
    }

    public final Credential deriveCredential() {
        AuthenticationKeyConfig authenticationKeyConfig = target.derivation.authentication;
        if (authenticationKeyConfig.enabled) {
            // For saltPrefix "p" and salt "s" this gives "p-authentication-s", whereas toEncryptor
            // uses "p-encryption-s".
            String derivationSalt = authenticationKeyConfig.saltPrefix + "-authentication-" + salt;
            AuthenticationKeyConfig derivation = target.derivation.authentication;
            ByteString secret = CoreConfig.deriveKey(password, derivationSalt, derivation.iterations, derivation.secretSize);
            return new HashedSecret(userId, secret);
        } else {
            // Without key derivation the raw password bytes are used
            byte[] bytes = new String(password).getBytes(Charsets.UTF_8);
            ByteString secret = ByteString.of(bytes);
            return new PlainSecret(userId, secret);
        }
    }

    public final EncryptionContext toEncryptor() {
        String derivationSalt = target.derivation.encryption.saltPrefix + "-encryption-" + salt;
        EncryptionKeyDerivationConfig derivation = target.derivation.encryption;
        ByteString secret = CoreConfig.deriveKey(password, derivationSalt, derivation.iterations, derivation.secretSize);
        return new EncryptionContext(userId, secret, target);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SecretInput)) return false;
        SecretInput that = (SecretInput) other;

        if (!Objects.equals(this.userId, that.userId)) return false;
        if (!Objects.equals(this.salt, that.salt)) return false;
        if (!Arrays.equals(this.password, that.password)) return false;
        if (!Objects.equals(this.target, that.target)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = StringHashStep.combineHash(userId.hashCode() * 31, 31, salt);
        result = (Arrays.hashCode(password) + result) * 31;
        return target.hashCode() + result;
    }
}
