/*
 * Wraps AES-GCM around okio streams. File parts are encrypted as a stream and metadata crates as a
 * whole, each with the key and IV from its derived keys.
 */
package encryption

import app.security.SecureStorageHelper
import crypto.FileKeys
import crypto.MetadataKeys
import okio.Buffer
import okio.ByteString
import okio.Sink
import okio.buffer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts file parts and metadata crates with their derived keys (AES/GCM, 128-bit
 * tag).
 */
object CryptoProvider {
    fun encrypt(sink: Sink, keys: FileKeys): Sink =
        SecureStorageHelper.cipherSink(sink, Cipher.ENCRYPT_MODE, key(keys.key), spec(keys.iv))

    fun encrypt(data: ByteString, keys: MetadataKeys): ByteString {
        val encrypted = Buffer()
        SecureStorageHelper.cipherSink(encrypted, Cipher.ENCRYPT_MODE, key(keys.key), spec(keys.iv)).buffer()
            .use { it.write(data) }
        return encrypted.readByteString()
    }

    fun decrypt(data: ByteString, keys: MetadataKeys): ByteString =
        SecureStorageHelper.cipherSource(Buffer().write(data), Cipher.DECRYPT_MODE, key(keys.key), spec(keys.iv))
            .buffer().use { it.readByteString() }

    private fun key(key: ByteString) = SecretKeySpec(key.toByteArray(), "AES")

    /**
     * 128 is the tag length in bits; the IV comes from the derived keys.
     */
    private fun spec(iv: ByteString) = GCMParameterSpec(128, iv.toByteArray())
}
