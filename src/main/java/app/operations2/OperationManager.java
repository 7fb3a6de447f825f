package app.operations2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.file.Path;
import java.time.Duration;
import java.util.UUID;

import app.tracking.TrackProvider;

/**
 * Public entry point that forwards operation events to its OperationHandler. Retention and flush
 * timing are read from the constants here.
 */
public final class OperationManager implements TrackProvider, OperationObserver {
    public final OperationHandler handler;
    public final androidx.lifecycle.F_2 state;
    public final androidx.lifecycle.F_2 stateLiveData;

    public OperationManager(Context context, Looper looper) {
        // state must be set before the handler is built, because the handler's messages read
        // owner.state.
        this.state = new androidx.lifecycle.F_2(u2.t_2.b);
        this.handler = new OperationHandler(this, context, looper);
        this.stateLiveData = this.state;
    }

    public final void enqueueEntity(UUID operation, Path entity) {
        send(new EntityEnqueued(operation, entity));
    }

    /**
     * Events are handled in the order they are sent, on the handler's looper, not on the calling
     * thread.
     */
    public final void send(OperationEvent event) {
        Handler operationHandler = this.handler;
        Message message = operationHandler.obtainMessage();
        message.obj = event;
        operationHandler.sendMessage(message);
    }

    public static final Duration retentionPeriod = Duration.ofDays(30);
    public static final Duration flushInterval = Duration.ofSeconds(30);
}
