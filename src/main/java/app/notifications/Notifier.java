/*
 * Holds the application and the NotificationManager, which is looked up from it once, at
 * construction, so all callers share that one reference.
 */
package app.notifications;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The application's notifier: the notification manager the operation notifications are posted
 * through.
 */
public final class Notifier {
    public final Application application;
    public final NotificationManager manager;

    public Notifier(Application application) {
        this.application = application;
        // getSystemService returns Object, hence the cast.
        this.manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
