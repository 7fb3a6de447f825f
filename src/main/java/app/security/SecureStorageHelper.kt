/*
 * Wraps okio streams in AES/GCM ciphers and opens the encrypted preferences of the configured
 * device.
 */
package app.security

import android.content.Context
import credentials.Credentials
import okio.Sink
import okio.Source
import okio.cipherSink
import okio.cipherSource
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import storage.EncryptedPreferences

/**
 * AES/GCM streams: data read from or written through them is decrypted or encrypted.
 */
object SecureStorageHelper {
    /**
     * A new Cipher for every call, because a GCM cipher carries state for one stream; mode is
     * Cipher.ENCRYPT_MODE or DECRYPT_MODE, and a key and IV pair must not be reused for
     * encryption.
     */
    fun cipher(mode: Int, key: SecretKeySpec, spec: GCMParameterSpec): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply { init(mode, key, spec) }

    @JvmStatic
    fun cipherSource(source: Source, mode: Int, key: SecretKeySpec, spec: GCMParameterSpec): Source =
        source.cipherSource(cipher(mode, key, spec))

    @JvmStatic
    fun cipherSink(sink: Sink, mode: Int, key: SecretKeySpec, spec: GCMParameterSpec): Sink =
        sink.cipherSink(cipher(mode, key, spec))

    /** The preferences of the configured device (its secrets kept in them encrypted). */
    @JvmStatic
    fun openEncryptedPreferences(context: Context): EncryptedPreferences =
        EncryptedPreferences(Credentials.of(context).configStore.preferences)
}
