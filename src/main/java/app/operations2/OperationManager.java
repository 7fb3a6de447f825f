package app.operations2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.file.Path;
import java.time.Duration;
import java.util.UUID;

import app.operations.DatasetContext;
import app.tracking.BackupTracker;
import kotlinx.coroutines.CoroutineScope;

/**
 * Public entry point that forwards operation events to its OperationHandler. Retention and flush
 * timing are read from the constants here.
 */
public final class OperationManager implements BackupTracker {
    public final OperationHandler handler;
    public final androidx.lifecycle.MutableLiveData state;
    public final androidx.lifecycle.MutableLiveData stateLiveData;

    public OperationManager(Context context, Looper looper) {
        // state must be set before the handler is built, because the handler's messages read
        // owner.state.
        this.state = new androidx.lifecycle.MutableLiveData(kotlin.collections.MapsKt.emptyMap());
        this.application = context.getApplicationContext();
        this.recoveries.setOnPendingChanged(this::publishRunning);
        this.handler = new OperationHandler(this, context, looper);
        this.stateLiveData = this.state;
    }

    public final void enqueueEntity(UUID operation, Path entity) {
        post(new EntityEnqueued(operation, entity));
    }

    /**
     * A path some rule matched, whether it includes or excludes it: nothing is recorded for it here, as only the
     * paths the rules include in the end are enqueued (RuleScanner), so that a resume takes up no excluded path.
     */
    @Override
    public final void onMatched(UUID operation, Path entity) {
    }

    /**
     * Events are handled in the order they are sent, on the handler's looper, not on the calling
     * thread.
     */
    public final void post(OperationEvent event) {
        Handler operationHandler = this.handler;
        Message message = operationHandler.obtainMessage();
        message.obj = event;
        operationHandler.sendMessage(message);
    }

    // Recoveries: what they run with, those running and what each was started with.
    public final RecoveryState recoveries = new RecoveryState();
    public final SecretHolder secrets = recoveries.secrets;

    public final DatasetContext getContext() {
        return recoveries.requireContext();
    }

    public final java.util.Map<UUID, RunningRecovery> getPending() {
        return recoveries.pending;
    }

    public final CoroutineScope getScope() {
        return recoveries.scope;
    }

    public final RecoveryState getState() {
        return recoveries;
    }

    // The application, whose signed-in user the recoveries started here run for.
    public final Context application;

    // The ids of the backups and recoveries that run now.
    public final androidx.lifecycle.MutableLiveData<java.util.Set<UUID>> running = new androidx.lifecycle.MutableLiveData<>(kotlin.collections.SetsKt.emptySet());

    // The backups that run, by operation id; each one is removed when it ends.
    public final java.util.Map<UUID, stasis.client_android.lib.ops.Operation> backups = new java.util.concurrent.ConcurrentHashMap<UUID, stasis.client_android.lib.ops.Operation>() {
        @Override
        public stasis.client_android.lib.ops.Operation put(UUID operation, stasis.client_android.lib.ops.Operation backup) {
            stasis.client_android.lib.ops.Operation previous = super.put(operation, backup);
            publishRunning();
            return previous;
        }

        @Override
        public stasis.client_android.lib.ops.Operation remove(Object operation) {
            stasis.client_android.lib.ops.Operation previous = super.remove(operation);
            publishRunning();
            return previous;
        }
    };

    /**
     * Publishes in running the ids of the backups and recoveries that run now; called whenever one
     * starts or ends.
     */
    public final void publishRunning() {
        java.util.Set<UUID> ids = new java.util.LinkedHashSet<>(backups.keySet());
        ids.addAll(getPending().keySet());
        running.postValue(ids);
    }

    /**
     * Stops the running backup or recovery with this id; an id that runs nothing is an
     * IllegalArgumentException.
     */
    public final void stop(UUID operation) {
        Object running = backups.get(operation);
        if (running == null) {
            running = getPending().get(operation);
        }
        if (!(running instanceof stasis.client_android.lib.ops.Operation)) {
            throw new IllegalArgumentException("Operation [" + operation + "] not running");
        }
        ((stasis.client_android.lib.ops.Operation) running).stop();
    }

    /**
     * Resumes the stopped backup with this id from its saved state, without blocking the caller;
     * returns the id of the backup's notification (see Backups.resume).
     */
    public final int resume(UUID operation) {
        return backup.Backups.resume(this, operation);
    }

    /**
     * Starts recovering entry of definition (a null entry: the definition's latest, until the given
     * time if any) as request asks (null: all files, to where they came from); a failure goes to
     * onComplete (see Recoveries.start).
     */
    public final void recover(UUID definition, UUID entry, java.time.Instant until, app.request.RequestContext request, kotlin.jvm.functions.Function1 onComplete) {
        Recoveries.start(this, definition, entry, until, request, onComplete);
    }

    public static final Duration retentionPeriod = Duration.ofDays(30);
    public static final Duration flushInterval = Duration.ofSeconds(30);
}
