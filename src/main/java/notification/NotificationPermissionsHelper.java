/*
 * Looks the notification manager up once, at construction, and keeps it in a final field for later
 * calls.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The system notification manager of a context.
 */
public final class NotificationPermissionsHelper {
    public final NotificationManager notificationManager;

    public NotificationPermissionsHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
