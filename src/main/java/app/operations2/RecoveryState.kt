/*
 * Holds what the recoveries share: a signed-in context and a device secret, read through
 * requireContext and SecretHolder.provide, which throw while either is unset; a supervised IO
 * scope; and two maps keyed by recovery id. A put into pending first copies the recovery's start
 * value into entries, and each put or remove then runs onPendingChanged.
 */
package app.operations2

import app.operations.DatasetContext
import app.operations.DatasetEntryResult
import crypto.KeyDeriver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * What the recoveries of the manager run with (the [context] of the signed-in user, the device
 * secret, their [scope]), those running ([pending]) and what each one was started with
 * ([entries]), kept after it ends so that it can be resumed.
 */
class RecoveryState {
    /**
     * Volatile so that a context set on one thread is seen by recoveries on IO threads; null means
     * signed out.
     */
    @Volatile
    var context: DatasetContext? = null

    @JvmField
    val secrets = SecretHolder()

    /** A failed recovery is reported by its events and its completion callback, not by a crash. */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    private val entries: MutableMap<UUID, DatasetEntryResult> = ConcurrentHashMap()

    /**
     * Returns the live map itself, not a copy.
     */
    fun getEntries(): MutableMap<UUID, DatasetEntryResult> = entries

    /** Runs after a recovery is added to [pending] or removed from it. */
    @Volatile
    var onPendingChanged: Runnable? = null

    @JvmField
    val pending: MutableMap<UUID, RunningRecovery> = object : ConcurrentHashMap<UUID, RunningRecovery>() {
        override fun put(key: UUID, value: RunningRecovery): RunningRecovery? {
            // The start value is recorded before pending changes, and removing from pending leaves
            // entries untouched.
            this@RecoveryState.entries[key] = value.value
            // Only put and remove(key) are overridden, so writes such as putIfAbsent or compute
            // skip both the recording and the callback.
            return super.put(key, value).also { onPendingChanged?.run() }
        }

        // The callback runs even when the key was absent and null comes back.
        override fun remove(key: UUID): RunningRecovery? = super.remove(key).also { onPendingChanged?.run() }
    }

    fun requireContext(): DatasetContext = context ?: throw IllegalStateException("No recovery context; not signed in")
}

/** A recovery that runs, with what it was started with. */
interface RunningRecovery {
    val value: DatasetEntryResult
}

/** The device secret, once unlocked. */
class SecretHolder {
    @Volatile
    var secret: KeyDeriver? = null

    fun provide(): KeyDeriver = secret ?: throw IllegalStateException("Device secret is not available")
}
