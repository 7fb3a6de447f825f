/*
 * Asks the given manager on every call, so a change the user makes in the settings shows on the
 * next check.
 */
package notification;

import android.app.NotificationManager;

/**
 * Whether the app may show notifications (the user can turn them off in the settings).
 */
public final class NotificationsEnabledCheck {
    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }
}
