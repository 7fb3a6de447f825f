/*
 * Runs as a coroutine block. invoke resumes the operation through the operation manager found for
 * the context, then posts an in-progress backup notification under the id that resume returns,
 * titled with the fragment's backup title string. It never suspends, so it returns Unit at once.
 */
package operations;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

import analytics.AnalyticsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import notifications.NotificationKind;
import notifications.OperationNotifications;
import stasis.client_android.R;
import stasis.client_android.activities.fragments.operations.OperationsFragment;
import viewmodels.AppTrackers;

/**
 * Resumes the stopped backup [operation] in the engine's operation manager and shows the backup's notification
 * again, as starting a backup does.
 */
public final class ResumeOperationTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AnalyticsViewModel viewModel;
    public final UUID operation;
    public final NotificationManager notificationManager;
    public final Context context;
    /**
     * The fragment is used only to read the notification title string.
     */
    public final OperationsFragment fragment;

    public ResumeOperationTask(AnalyticsViewModel viewModel, UUID operation, NotificationManager notificationManager,
                               Context context, OperationsFragment fragment, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.operation = operation;
        this.notificationManager = notificationManager;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The notification is posted only after resume returns; if resume throws, no notification
        // is shown.
        int notificationId = AppTrackers.of(context).operationManager.resume(operation);
        OperationNotifications.post(notificationManager, context, notificationId,
            fragment.getString(R.string.notification_backup_title), NotificationKind.BACKUP);
        return Unit.INSTANCE;
    }
}
