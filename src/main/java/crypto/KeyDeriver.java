/*
 * Derives a key and IV pair for a file or for a metadata item from one shared secret, bound to a
 * user and a device. It uses HKDF over HMAC-SHA512. Each derivation builds identity bytes from the
 * two UUIDs plus a path or a third UUID. It extracts a pseudorandom key from those bytes and the
 * secret, then expands that key twice, with info strings ending in "-key" and "-iv". Key lengths
 * come from target.encryption, and IVs are always 12 bytes.
 */
package crypto;

import at.favre.lib.hkdf.HKDF;
import okio.ByteString;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;



import derivation.DerivationHelper;





import java.math.BigInteger;
import java.nio.file.Path;
import java.util.UUID;

public final class KeyDeriver extends Secret {
    public static final DerivationHelper helper = new DerivationHelper();

    public final UUID user;
    public final UUID device;
    public final ByteString secret;
    public final Config target;

    public KeyDeriver(UUID user, UUID device, ByteString secret, Config target) {
        super();
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(secret, "secret");
        Intrinsics.checkNotNullParameter(target, "target");

        this.user = user;
        this.device = device;
        this.secret = secret;
        this.target = target;
    }

    public final FileKeys deriveFileKeys(Path forFile, BigInteger checksum) {
        Intrinsics.checkNotNullParameter(forFile, "forFile");
        Intrinsics.checkNotNullParameter(checksum, "checksum");

        // A relative path is resolved to absolute first, so a relative path and an absolute path
        // to the same location produce the same keys.
        String absPath = forFile.toAbsolutePath().toString();
        // Hex without prefix or leading zeros: a checksum of 255 gives "ff" and 4096 gives "1000",
        // and a negative value gets a leading "-".
        String checksumString = checksum.toString(16);

        // The two info strings differ only in their suffix, so the key and the IV come out
        // distinct from the same pseudorandom key. The checksum appears only here, so a new
        // checksum gives a new key and IV even for an unchanged path.
        String keyInfo = (user + "-" + device + "-" + absPath + "-" + checksumString + "-key");
        String ivInfo = (user + "-" + device + "-" + absPath + "-" + checksumString + "-iv");

        // Identity bytes in a fixed order: the user UUID, then the device UUID, then the path as
        // UTF-8.
        byte[] input = ArraysKt.plus(ArraysKt.plus(toBytes(user), toBytes(device)), absPath.getBytes(Charsets.UTF_8));
        ByteString keyInfoString = ByteString.encodeUtf8(keyInfo);
        ByteString ivInfoString = ByteString.encodeUtf8(ivInfo);

        HKDF hkdf = HKDF.fromHmacSha512();

        // HKDF extract takes the identity bytes as salt and the shared secret as input keying
        // material.
        byte[] prk = hkdf.extract(input, secret.toByteArray());
        // The key length is the file keySize, which is at least 16. The IV length of 12 matches
        // EncryptionSecretConfig.ivSize.
        byte[] keyOut = hkdf.expand(prk, keyInfoString.toByteArray(), target.encryption.file.keySize);
        byte[] ivOut = hkdf.expand(prk, ivInfoString.toByteArray(), 12);

        Intrinsics.checkNotNull(keyOut);
        ByteString key = ByteString.of(keyOut);

        Intrinsics.checkNotNull(ivOut);
        ByteString iv = ByteString.of(ivOut);

        return new FileKeys(forFile, iv, key);
    }

    /**
     * Same scheme as deriveFileKeys, with a third UUID in place of the path and checksum, and with
     * the metadata keySize. The same user, device and uuid always give the same pair.
     */
    public final MetadataKeys deriveMetadataKeys(UUID uuid) {
        String keyInfo = (user + "-" + device + "-" + uuid + "-key");
        String ivInfo = (user + "-" + device + "-" + uuid + "-iv");

        byte[] input = ArraysKt.plus(ArraysKt.plus(toBytes(user), toBytes(this.device)), toBytes(uuid));
        ByteString keyInfoString = ByteString.encodeUtf8(keyInfo);
        ByteString ivInfoString = ByteString.encodeUtf8(ivInfo);

        HKDF hkdf = HKDF.fromHmacSha512();

        byte[] prk = hkdf.extract(input, secret.toByteArray());
        byte[] keyOut = hkdf.expand(prk, keyInfoString.toByteArray(), target.encryption.metadata.keySize);
        byte[] ivOut = hkdf.expand(prk, ivInfoString.toByteArray(), 12);

        Intrinsics.checkNotNull(keyOut);
        ByteString key = ByteString.of(keyOut);

        Intrinsics.checkNotNull(ivOut);
        ByteString iv = ByteString.of(ivOut);
        
        return new MetadataKeys(iv, key);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof KeyDeriver)) {
            return false;
        }

        KeyDeriver keyDeriver = (KeyDeriver) other;
        if (!Intrinsics.areEqual(this.user, keyDeriver.user)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.device, keyDeriver.device)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.secret, keyDeriver.secret)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.target, keyDeriver.target)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Chains user, device, secret and target with factor 31, in that order. All four were
        // checked non-null in the constructor.
        int result = this.user.hashCode() * 31;
        result = (result + this.device.hashCode()) * 31;
        result = (this.secret.hashCode() + result) * 31;
        return this.target.hashCode() + result;
    }
}
