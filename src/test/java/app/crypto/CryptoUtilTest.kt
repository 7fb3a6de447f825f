/*
 * Tests three unrelated CryptoUtil tasks. The first moves a database under its old file name to
 * its new name and carries the table and its row over. The second checks that the Authorization
 * header matches the credential type. The third checks AES-GCM decryption when the tag is passed
 * in apart from the ciphertext. The database test uses Robolectric's database path with real
 * SQLite, and the header test builds its requests through SessionHolder.
 */
package app.crypto

import android.database.sqlite.SQLiteDatabase
import app.crypto.CryptoUtil.Companion.addAuthorizationHeader
import auth.BasicCredentials
import auth.BearerCredentials
import auth.NoCredentials
import javax.crypto.Cipher
import net.valsarex.SessionHolder
import org.jose4j.keys.AesKey
import org.jose4j.lang.JoseException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CryptoUtilTest {
    @Test
    fun schedulesDatabaseUnderTheOldNameIsMovedAndMigrated() {
        val application = RuntimeEnvironment.getApplication()
        val oldFile = application.getDatabasePath("schedules.db")
        oldFile.parentFile!!.mkdirs()
        // Builds the old layout under the old name, with table `schedules` and one row, so the
        // migration has data to carry over.
        SQLiteDatabase.openOrCreateDatabase(oldFile, null).use { db ->
            db.execSQL(
                "CREATE TABLE `schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`schedule` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT)"
            )
            db.execSQL("INSERT INTO `schedules` (`schedule`, `type`, `data`) VALUES ('s1', 'backup', 'd1')")
            // Version 1 marks the schema the migration starts from.
            db.version = 1
        }

        val database = CryptoUtil.openActiveScheduleDatabase(application)

        // The old file is gone and the row is found in table `active_schedules` of the new file,
        // so both the file and the table were renamed.
        assertFalse(oldFile.exists())
        assertTrue(application.getDatabasePath("active_schedules.db").exists())
        database.openHelper.readableDatabase.query("SELECT `schedule`, `type` FROM `active_schedules`").use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("s1", cursor.getString(0))
            assertEquals("backup", cursor.getString(1))
        }
        database.close()

        // the next start finds the active schedules where they are, and the local schedules stay in theirs
        SQLiteDatabase.openOrCreateDatabase(application.getDatabasePath("local_schedules.db"), null).close()
        // Opening again must find the moved database in place, with its row still there.
        val reopened = CryptoUtil.openActiveScheduleDatabase(application)
        assertTrue(application.getDatabasePath("local_schedules.db").exists())
        reopened.openHelper.readableDatabase.query("SELECT `schedule` FROM `active_schedules`").use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("s1", cursor.getString(0))
        }
        reopened.close()
    }

    @Test
    fun authorizationHeaderFollowsTheCredentials() {
        fun header(credentials: auth.Credentials): String? {
            val builder = SessionHolder(3)
            builder.setUrl("https://127.0.0.1/")
            builder.addAuthorizationHeader(credentials)
            return builder.buildRequest().header("Authorization")
        }
        // A Basic header carries the encoded user and password, a Bearer header carries the raw
        // token, and NoCredentials adds no header at all.
        assertEquals("Basic dXNlcjpzZWNyZXQ=", header(BasicCredentials("user", "secret")))
        assertEquals("Bearer abc", header(BearerCredentials("abc")))
        assertNull(header(NoCredentials))
    }

    @Test
    fun gcmCiphertextDecryptsOnlyWithItsTag() {
        val crypto = CryptoUtil(0)
        // A fixed key and IV give a repeatable result; a 12-byte IV is the usual GCM nonce length.
        val key = AesKey(ByteArray(16) { it.toByte() })
        val iv = ByteArray(12) { (it + 1).toByte() }
        val aad = "header".toByteArray()
        val encrypt = crypto.initGcmCipher(key, iv, Cipher.ENCRYPT_MODE)
        encrypt.updateAAD(aad)
        val sealed = encrypt.doFinal("plain text".toByteArray())
        // In GCM mode doFinal appends the tag to the ciphertext; with a 16-byte tag, the 10 bytes
        // of "plain text" give 26 sealed bytes, split into 10 and 16.
        val ciphertext = sealed.copyOfRange(0, sealed.size - 16)
        val tag = sealed.copyOfRange(sealed.size - 16, sealed.size)

        val opened = CryptoUtil.doCipherFinal(ciphertext, tag, aad, crypto.initGcmCipher(key, iv, Cipher.DECRYPT_MODE))
        assertArrayEquals("plain text".toByteArray(), opened)

        // Changing a single tag byte must make authentication fail, which shows up as a
        // JoseException.
        tag[0] = (tag[0] + 1).toByte()
        assertThrows(JoseException::class.java) {
            CryptoUtil.doCipherFinal(ciphertext, tag, aad, crypto.initGcmCipher(key, iv, Cipher.DECRYPT_MODE))
        }
        // A128GCM is the JOSE name for AES-GCM with a 128-bit key; the test JVM is expected to
        // support it.
        assertTrue(crypto.checkGcmSupported(org.slf4j.helpers.NOPLogger.NOP_LOGGER, 16, "A128GCM"))
    }
}
