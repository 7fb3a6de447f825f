/*
 * Builds a recovery request from the recover screen's controls and hands it to the operation
 * manager, along with a callback that posts the outcome. Nothing happens when no definition is
 * picked; otherwise the start is recorded in analytics first. Errors thrown while reading the form
 * or starting the recovery go to the same failure action the callback uses, so both paths end in
 * the same notification.
 */
package recovery

import analytics.AnalyticsViewModel
import android.content.Context
import app.network.internal.RecoveryDestination
import app.request.RequestContext
import app.sync3.Directory
import dispatch.ActionDispatcher
import java.nio.file.Paths
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import notifications.NotificationHelper
import notifications.NotificationStyle
import stasis.client_android.R
import stasis.client_android.activities.fragments.recover.RecoverFragment

/**
 * Starts the recovery the recover screen's form asks for, by its mode: the latest entry of the picked definition,
 * the picked entry, or the latest entry until the time on the date and time bar; into the destination folder of
 * "more options" (keeping the files' paths under it), or where the files came from when none is given. A failure
 * replaces the screen's recovery notification by one that tells of it (ActionDispatcher kind 11), a success by a
 * finished one.
 */
class RecoverCoroutine(
    private val viewModel: AnalyticsViewModel,
    private val fragment: RecoverFragment,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val definition = fragment.selectedId ?: return
        viewModel.analytics.recordEvent("start_recovery")
        val onFailure = ActionDispatcher(fragment, 11, context)
        val title = context.getString(R.string.notification_recovery_title)
        // Called with null on success, which shows the done notification, and with the error
        // otherwise.
        val onEnd = { e: Throwable? ->
            if (e == null) NotificationHelper.showNotification(fragment.notificationManager, context, -2, title, NotificationStyle.DONE)
            else onFailure.invoke(e)
        }
        val binding = fragment.binding
        try {
            val mode = binding.toggleGroup.checkedButtonId
            // entry and until are each null outside their own mode, so the manager gets at most
            // one of them.
            val entry = if (mode == binding.buttonFirst.id) fragment.selectedEntry else null
            // Both texts are parsed with the context's formatters. Text they cannot parse throws
            // DateTimeParseException, which the catch turns into the failure notification.
            val until = if (mode != binding.buttonThird.id) null else LocalDateTime.of(
                LocalDate.parse(binding.includedBar.dateButton.text, RecoveryDestination.dateFormatter(context)),
                LocalTime.parse(binding.includedBar.timeButton.text, RecoveryDestination.timeFormatter(context)),
            ).atZone(ZoneId.systemDefault()).toInstant()
            // Missing or blank text counts as no destination.
            val destination = binding.dateInput.text?.toString().orEmpty().trim()
            // Paths.get throws InvalidPathException on a folder string it cannot use, which is
            // also caught below.
            val request = if (destination.isEmpty()) null else RequestContext(null, Directory(Paths.get(destination), true))
            viewModel.operations.recover(definition, entry, until, request, onEnd)
        } catch (e: Exception) {
            onFailure.invoke(e)
        }
    }
}
