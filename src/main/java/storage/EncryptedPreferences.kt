package storage

import android.content.SharedPreferences

/**
 * The device's configuration preferences, where its secrets (the device secret, the client's credentials) are
 * kept encrypted.
 */
class EncryptedPreferences(@JvmField val preferences: SharedPreferences)
