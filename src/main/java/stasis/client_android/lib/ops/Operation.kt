/*
 * Implementations report their Type and can be stopped. Type and Restriction are sealed sets of
 * objects, so a when over either needs no else branch.
 */
package stasis.client_android.lib.ops

import java.util.UUID

/**
 * A running backup or recovery, identified by its id.
 */
interface Operation {
    fun getType(): Type

    fun stop()

    sealed class Type {
        object Backup : Type()
        object Recovery : Type()
    }

    /** Why an operation may not run now. */
    sealed class Restriction {
        object NoConnection : Restriction()
        object LimitedNetwork : Restriction()
    }

    companion object {
        fun generateId(): UUID = UUID.randomUUID()
    }
}
