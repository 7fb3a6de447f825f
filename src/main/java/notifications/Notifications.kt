/*
 * Shows backup and recovery notifications through one path: the two entry objects fix the kind and
 * style, and show creates the kind's channel and then posts under the caller's id. Posting again
 * with the same id replaces the earlier notification, which is how a running recovery notification
 * turns into its done or failure form.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import stasis.client_android.R

/** What an operation notification is about; each kind has its own channel. */
enum class NotificationKind(val channel: String, val label: Int) {
    BACKUP("backups", R.string.notification_backup_title),
    RECOVERY("recoveries", R.string.notification_recovery_title),
}

/** How a notification looks: running (ongoing, with an indeterminate progress bar) or done. */
enum class NotificationStyle {
    IN_PROGRESS,
    DONE,
}

object OperationNotifications {
    /** Shows the notification [id] of a starting operation of the given kind. */
    @JvmStatic
    fun post(manager: NotificationManager, context: Context, id: Int, title: String, kind: NotificationKind) {
        NotificationHelper.show(manager, context, id, title, null, kind, NotificationStyle.IN_PROGRESS)
    }
}

object NotificationHelper {
    /** Shows (or replaces) the recovery notification [id]. */
    @JvmStatic
    fun showNotification(manager: NotificationManager, context: Context, id: Int, title: String, style: NotificationStyle) {
        show(manager, context, id, title, null, NotificationKind.RECOVERY, style)
    }

    /** Replaces the recovery notification [id] by one that tells of the failure. */
    @JvmStatic
    fun showErrorNotification(manager: NotificationManager, context: Context, id: Int, title: String, error: Throwable) {
        show(
            manager, context, id, title,
            context.getString(R.string.notification_failed, error.message ?: error.javaClass.simpleName),
            NotificationKind.RECOVERY, NotificationStyle.DONE,
        )
    }

    fun show(
        manager: NotificationManager,
        context: Context,
        id: Int,
        title: String,
        text: String?,
        kind: NotificationKind,
        style: NotificationStyle,
    ) {
        // The channel is created on every show; the platform treats creating an existing channel
        // id as an update, so no separate setup step is needed, and every channel uses low
        // importance.
        manager.createNotificationChannel(
            NotificationChannel(kind.channel, context.getString(kind.label), NotificationManager.IMPORTANCE_LOW)
        )
        val builder = NotificationCompat.Builder(context, kind.channel)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setOngoing(style == NotificationStyle.IN_PROGRESS)
        if (text != null) builder.setContentText(text)
        // Max 0, progress 0 and indeterminate true show a moving bar rather than a percentage.
        if (style == NotificationStyle.IN_PROGRESS) builder.setProgress(0, 0, true)
        manager.notify(id, builder.build())
    }
}
