/*
 * Checks the device secret's encryption and the keys derived from it, using fixed user and device
 * UUIDs and a fixed configuration so that results repeat. run() feeds a ByteString through a
 * cipher, a Kotlin function from okio Source to Source, and reads the whole output. derive() calls
 * the suspending KeyDeriver.helper from Java inside runBlocking, decrypting with EncryptedCipher
 * mode 1 before deriving. The tests cover encryption and key derivation, rejection of a wrong
 * password or altered bytes, and the one-shot credential.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.file.Paths;
import java.util.UUID;
import javax.crypto.AEADBadTagException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okio.Buffer;
import okio.ByteString;
import okio.Okio;
import okio.Source;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceSecretCryptoTest {
    private static final UUID user = UUID.fromString("0c5e3a3e-5d0f-4bbf-9c55-0bd8a43c7f3a");
    private static final UUID device = UUID.fromString("7a1f4c2e-9d52-4e0b-8f0c-2f6d7b5e1a90");
    /**
     * One 32-byte key setting is used for the file, metadata and device secret keys, which is why
     * the file key below is 32 bytes.
     */
    private static final EncryptionSecretConfig keys = new EncryptionSecretConfig(32);
    private static final Config config = new Config(
            new DerivationConfig(new EncryptionKeyDerivationConfig(32, 100000, "test"), new AuthenticationKeyConfig(true, 32, 100000, "test")),
            new EncryptionConfig(keys, keys, keys));

    private static SecretInput input(String password) {
        return new SecretInput(user, "user-salt", password.toCharArray(), config);
    }

    private static ByteString run(Object cipher, ByteString data) throws Exception {
        Source output = (Source) ((kotlin.jvm.functions.Function1) cipher).invoke(new Buffer().write(data));
        return Okio.buffer(output).readByteString();
    }

    private static KeyDeriver derive(ByteString encrypted, EncryptedRecord record) throws InterruptedException {
        return (KeyDeriver) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> KeyDeriver.helper.deriveWithContinuation(user, device, encrypted, new EncryptedCipher(record, 1), config,
                        (kotlin.coroutines.Continuation) continuation));
    }

    @Test
    public void deviceSecretIsEncryptedUnderThePasswordAndDerivesTheDeviceKeys() throws Exception {
        ByteString secret = ByteString.encodeUtf8("a device secret of some length that stays the same for the test");
        EncryptedRecord local = input("password").toEncryptor().toEncryptedRecord();

        // Mode 0 of EncryptedCipher encrypts here and derive() uses mode 1 to decrypt; the size
        // check fixes the output at 16 bytes over the plaintext, so any added header would fail
        // it.
        ByteString encrypted = run(new EncryptedCipher(local, 0), secret);
        assertNotEquals(secret, encrypted);
        assertEquals(secret.size() + 16, encrypted.size());

        KeyDeriver deriver = derive(encrypted, local);
        assertEquals(secret, deriver.secret);

        // The same path and value give the same key, and changing only the value from 255 to 256
        // changes it.
        FileKeys first = deriver.deriveFileKeys(Paths.get("/data/a.txt"), BigInteger.valueOf(255));
        FileKeys again = deriver.deriveFileKeys(Paths.get("/data/a.txt"), BigInteger.valueOf(255));
        FileKeys changed = deriver.deriveFileKeys(Paths.get("/data/a.txt"), BigInteger.valueOf(256));
        assertEquals(first.key, again.key);
        assertNotEquals(first.key, changed.key);
        assertEquals(32, first.key.size());
        assertEquals(12, first.iv.size());
        assertNotEquals(deriver.deriveMetadataKeys(user).key, deriver.deriveMetadataKeys(device).key);

        // the remote (key store) key differs from the local one and is its own pair of modes
        KeyStoreRecord remote = input("password").toEncryptor().toKeyStoreRecord();
        ByteString pushed = run(new KeyStoreCipher(remote, 1), secret);
        assertNotEquals(encrypted, pushed);
        assertEquals(secret, run(new KeyStoreCipher(remote, 0), pushed));
    }

    @Test
    public void aWrongPasswordOrDamagedDataCannotDecryptTheSecret() throws Exception {
        ByteString secret = ByteString.encodeUtf8("device secret");
        ByteString encrypted = run(new EncryptedCipher(input("password").toEncryptor().toEncryptedRecord(), 0), secret);

        EncryptedRecord wrong = input("not-the-password").toEncryptor().toEncryptedRecord();
        // The AEAD failure may surface directly or as the cause of another exception, so both are
        // accepted.
        Throwable failure = assertThrows(Throwable.class, () -> derive(encrypted, wrong));
        assertTrue(failure instanceof AEADBadTagException || failure.getCause() instanceof AEADBadTagException);

        byte[] damaged = encrypted.toByteArray();
        // Flipping the lowest bit of the first byte is enough to make decryption with the right
        // password fail.
        damaged[0] ^= 1;
        EncryptedRecord right = input("password").toEncryptor().toEncryptedRecord();
        assertThrows(Throwable.class, () -> derive(ByteString.of(damaged), right));
    }

    @Test
    public void derivedCredentialIsSentOnceAndHashedForLaterChecks() {
        Credential credential = input("password").deriveCredential();
        assertTrue(credential instanceof HashedSecret);
        assertEquals(credential.hash(), input("password").deriveCredential().hash());
        assertNotEquals(credential.hash(), input("other").deriveCredential().hash());

        // value() hands out the derived credential once and never the password itself; a second
        // call throws IllegalStateException, while hash() stays repeatable.
        String value = credential.value();
        assertNotEquals("password", value);
        assertThrows(IllegalStateException.class, credential::value);
    }
}
