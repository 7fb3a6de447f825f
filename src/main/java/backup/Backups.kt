/*
 * Starts or resumes backups. Both entry points build a Collector, from rules or from saved state,
 * and hand it to run. run checks the configuration synchronously, then launches the backup in the
 * manager's scope. That coroutine checks restrictions, fetches the descriptor, keeps the operation
 * in manager.backups until it ends, and turns any failure except cancellation into the text of a
 * final notification. The notification id is returned at once.
 */
package backup

import android.app.NotificationManager
import android.content.Context
import app.backup.Staging
import app.compression.CompressionProvider
import app.crypto.CryptoUtil
import app.operations2.OperationManager
import app.state.BackupState
import credentials.Credentials
import filters.RuleRecord
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import notifications.NotificationHelper
import notifications.NotificationKind
import notifications.NotificationStyle
import rules.ExcludeOperation
import rules.ExcludeRule
import rules.IncludeOperation
import stasis.client_android.R
import viewmodels.AppTrackers
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.cancellation.CancellationException

/**
 * The backups the signed-in user starts from the screens.
 */
object Backups {
    /** Files in these formats are compressed already: their content is stored as it is. */
    private val compressed = setOf("zip", "gz", "xz", "bz2", "7z", "rar", "jpg", "jpeg", "png", "gif", "webp", "mp3", "ogg", "mp4", "mkv", "webm")

    /**
     * incrementAndGet hands out 1, 2, 3 and so on, one distinct id for each backup run in this
     * process.
     */
    private val notifications = AtomicInteger()

    /**
     * Starts the backup of [definition] with the stored [rules] that are its own or for all definitions, tracked by
     * the app's operation manager (see [run]); returns the id of the backup's notification.
     */
    @JvmStatic
    fun start(context: Context, definition: UUID, rules: List<*>): Int {
        // Elements that are not RuleRecords are dropped, and a rule with no definition applies to
        // every definition.
        val own = rules.filterIsInstance<RuleRecord>().filter { it.definition == null || it.definition == definition }.map {
            // Only filters.ExcludeOperation maps to an exclude rule; every other operation becomes
            // an include rule.
            ExcludeRule(it.id, it.directory, it.pattern, if (it.operation == filters.ExcludeOperation) ExcludeOperation else IncludeOperation)
        }
        return run(context.applicationContext, AppTrackers.of(context).operationManager, definition, WithRules(own))
    }

    /**
     * Resumes the backup [operation] from the state [manager] keeps for it (see [run]): what it
     * processed already is not sent again. Returns the id of the backup's notification.
     */
    @JvmStatic
    fun resume(manager: OperationManager, operation: UUID): Int {
        // Resuming a backup that is already running throws IllegalArgumentException instead of
        // starting a duplicate.
        require(!manager.backups.containsKey(operation)) { "Backup [$operation] already running" }
        // A missing state throws IllegalArgumentException, and a state of another type throws
        // ClassCastException at the cast.
        val state = requireNotNull(manager.handler.states[operation] as BackupState?) { "Backup [$operation] not found" }
        return run(manager.application, manager, state.id, WithState(state))
    }

    /**
     * Runs a backup of [definition] in [manager]'s scope: the descriptor is read from the server
     * with the signed-in user's session and device secret, then the operation runs and reports to
     * [manager], which can stop it while it runs. Returns the id of the backup's notification, which
     * shows the outcome once the backup ends.
     */
    private fun run(application: Context, manager: OperationManager, definition: UUID, collector: Collector): Int {
        val credentials = Credentials.of(application)
        // These checks run before launch, so a missing client or device key throws to the caller
        // and no notification is posted.
        val client = checkNotNull(credentials.configStore.client()) { "Client not configured" }
        val deviceSecret = checkNotNull(credentials.deviceKey) { "Not logged in" }
        val providers = Providers(Staging(), CompressionProvider(compressed), client.session, manager)
        val notification = notifications.incrementAndGet()
        manager.scope.launch {
            val failure = try {
                val restrictions = dispatch.ActionDispatcher(application, 1, application.getSharedPreferences(Credentials.CONFIG, Context.MODE_PRIVATE)).invoke(stasis.client_android.lib.ops.Operation.Type.Backup) as List<*>
                // A non-empty list fails inside the try, so the joined, formatted restrictions
                // become the failure shown in the notification.
                check(restrictions.isEmpty()) { restrictions.joinToString(transform = app.formatting.ContextFormatter(application, 1)) }
                val descriptor = CryptoUtil(3).fetchDatasetEntries(definition, collector, deviceSecret, Limits(), providers).getOrThrow()
                val operation = BackupOperation(descriptor, providers)
                val done = CompletableDeferred<Throwable?>()
                // Registered before start so that the manager can stop the backup and resume
                // refuses a duplicate; the completion callback removes it again.
                manager.backups[operation.operationId] = operation
                operation.start(manager.scope) { e: Any? ->
                    manager.backups.remove(operation.operationId)
                    done.complete(e as Throwable?)
                }
                done.await()
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends this coroutine without posting a
                // notification.
                throw e
            } catch (e: Throwable) {
                e
            }
            val title = application.getString(R.string.notification_backup_title)
            // The text is null on success. A failure with no message falls back to its class name.
            val text = failure?.let { application.getString(R.string.notification_failed, it.message ?: it.javaClass.simpleName) }
            // Read on the main thread, so the outcome follows the in-progress notification the screen posts once start returns.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { application.getSystemService(NotificationManager::class.java) }?.let { notifications ->
                NotificationHelper.show(notifications, application, notification, title, text, NotificationKind.BACKUP, NotificationStyle.DONE)
            }
        }
        return notification
    }
}
