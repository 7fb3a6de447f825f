/*
 * Starts recovery operations, reattaches to operations that are already known, and wraps file
 * streams in AES-GCM decryption. createOperation builds a dataset id from the UUID and instant and
 * asks DatasetOperation.findRecovery for an operation, using the manager's context and secrets. On
 * success it registers the operation in the manager's pending map under its id and starts it in
 * the manager's scope. On failure it hands the exception to the callback.
 */
package storage.file

import app.cache.Failure
import app.cache.Success
import app.operations.DatasetEntryResult
import app.operations.DatasetIdDefinition
import app.operations.DatasetOperation
import app.operations.OperationContext
import app.operations2.RecoveryRebinder
import app.operations2.OperationManager
import app.request.RequestContext
import app.security.SecureStorageHelper
import crypto.FileKeys
import java.nio.file.Path
import java.time.Instant
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.withContext
import okio.Source
import stasis.client_android.lib.ops.Operation

class CipherCoroutine {
    internal suspend fun createOperation(
        state: OperationManager,
        arg1Res: UUID,
        arg2Res: Instant,
        override: RequestContext?,
        rootPath: (Throwable) -> Unit
    ): UUID {
        val context = state.getContext()
        val arg1 = DatasetIdDefinition(arg1Res, arg2Res)
        val secrets = state.secrets.provide()

        val entry = DatasetOperation.findRecovery(override, null, arg1, secrets, context)

        return when (entry) {
            is Success -> {
                val op = OperationContext(entry.value, context)
                // The operation is registered before start, so the completion callback always
                // finds an entry to remove, even if the operation finishes at once.
                state.getPending()[op.getId()] = op
                op.start(state.getScope()) { e ->
                    state.getPending().remove(op.getId())
                    // Only a non-null error reaches rootPath; a normal finish just drops the
                    // pending entry.
                    e?.let(rootPath)
                }
                op.getId()
            }
            is Failure -> {
                rootPath(entry.exception)
                // A failed operation still gets an id of its own
                Operation.generateId()
            }
        }
    }

    internal suspend fun bindOperation(
        state: RecoveryRebinder,
        opType: OperationManager,
        entry: UUID
    ): UUID {
        // Can be null if the mapping doesn't exist
        val dataset: DatasetEntryResult? = opType.getState().getEntries().get(entry)

        val rebind: suspend () -> Unit = {
            state.rebind(opType, entry)
        }

        // resume runs on the manager scope's coroutine context rather than the caller's, with the
        // rebind lambda deferred for it to call.
        return withContext(opType.getScope().coroutineContext) {
            state.resume(dataset, rebind, entry)
        }
    }

    internal suspend fun decryptFile(provider: suspend () -> Source, state: (Path) -> FileKeys, file: Path): Source {
        // Keys are looked up before the provider is called, so a failing lookup never opens the
        // source.
        val md: FileKeys = state(file)
        val data = provider()

        return SecureStorageHelper.cipherSource(
            data,
            Cipher.DECRYPT_MODE,
            SecretKeySpec(md.key.toByteArray(), "AES"),
            GCMParameterSpec(128, md.iv.toByteArray())
        )
    }
}
