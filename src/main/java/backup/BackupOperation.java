/*
 * Runs one backup as a cancellable coroutine. The constructor reuses the operation id from the
 * collector's saved state when there is one, and otherwise generates a new id. start launches the
 * work under a fresh parent job and stores the launched job. stop cancels that stored job. start
 * must come before stop, and because nothing in this class clears the stored job, start succeeds
 * at most once per instance.
 */
package backup;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import app.state.BackupState;
import strings.ValueMessage;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import stasis.client_android.lib.ops.Operation;

public final class BackupOperation implements Operation {
    public final Descriptor descriptor;
    public final Providers providers;
    public final UUID operationId;
    /**
     * Holds the launched Job once start has run, and null before then. Nothing in this class
     * resets it, so a second start on the same instance throws even after the first run has ended.
     */
    public final AtomicReference runningJob;
    public final Monitor monitor;

    public BackupOperation(Descriptor descriptor, Providers providers) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        this.descriptor = descriptor;
        this.providers = providers;
        BackupState state = descriptor.collector.getState();
        UUID uuid = state != null ? state.operation : null;
        // Collectors whose getState returns null, such as WithRules and WithEntities, get a newly
        // generated id. A WithState collector keeps the id of the state it resumes.
        this.operationId = uuid == null ? Operation.Companion.generateId() : uuid;
        this.runningJob = new AtomicReference<>();
        this.monitor = new Monitor(this);
    }

    @Override // stasis.client_android.lib.ops.Operation
    public final Operation.Type getType() {
        return Operation.Type.Backup.INSTANCE;
    }

    public final void start(CoroutineScope scopeHolder, Function1 resultCallback) {
        Intrinsics.checkNotNullParameter(scopeHolder, "withScope");
        AtomicReference atomicReference = this.runningJob;
        if (atomicReference.get() == null) {
            // This is a standalone job with no parent. Adding it to the caller's context replaces
            // any Job already there, so the launched coroutine is its child, and cancelling the
            // caller's scope does not cancel the backup.
            CompletableJob jobHandleC = JobKt.Job(null);
            CoroutineContext coroutineContextPlus = scopeHolder.getCoroutineContext().plus(jobHandleC);
            ScopeBlock scopeBlock = new ScopeBlock(this, null);
            EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
            CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
            // launch adds Dispatchers.Default when the context has no dispatcher of its own.
            Job dispatchedCoroutine = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineContextPlus), emptyCoroutineContext, coroutineStart, scopeBlock);
            // On every completion (success, failure or cancellation) the handler cancels the
            // parent job and hands the cause to resultCallback; on success the cause is null.
            dispatchedCoroutine.invokeOnCompletion(new FailureHandler(jobHandleC, resultCallback, 0));
            // Stored only after the completion handler is attached; stop reads the job back from
            // here.
            atomicReference.set(dispatchedCoroutine);
            return;
        }
        // Reached when a job is already stored.
        throw new IllegalArgumentException(("Backup [" + this.operationId + "] already started").toString());
    }

    /**
     * Starts the backup of definition with the given rules for the signed-in user (see
     * Backups.start); returns the id of the backup's notification.
     */
    public static int startBackup(Context context, UUID definition, List rules) {
        return Backups.start(context, definition, rules);
    }

    @Override // stasis.client_android.lib.ops.Operation
    public final void stop() {
        Job coroutineJob = (Job) this.runningJob.get();
        if (coroutineJob != null) {
            // The job completes with this CancellationException as its cause, which FailureHandler
            // then forwards to resultCallback.
            coroutineJob.cancel(new CancellationException("Cancelled by user"));
            return;
        }
        throw new IllegalArgumentException(ValueMessage.appendToString(new StringBuilder("Backup ["), this.operationId, "] not started").toString());
    }
}
