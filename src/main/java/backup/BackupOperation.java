package backup;

import app.coroutines.CoroutineJob;
import app.coroutines.CoroutineStart;
import app.coroutines.CoroutineUtils;
import app.coroutines.CompletionHandler;
import app.coroutines.DispatchedCoroutine;
import app.coroutines.JobHandle;
import app.coroutines.ProviderHolder;
import context.CoroutineContext;
import context.EmptyCoroutineContext;
import context.EmptyKey;
import dispatch.NullableProvider;
import functions.ResultCallback;
import scope.ScopeHolder;
import state.BackupState;
import strings.StringBuilderUtil;
import intrinsics.Intrinsics;

import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import stasis.client_android.lib.ops.Operation;
import stasis.client_android.lib.ops.Operation$Type;

public final class BackupOperation implements Operation {
    public final Descriptor descriptor;
    public final Providers providers;
    public final UUID operationId;
    public final AtomicReference runningJob;
    public final Monitor monitor;

    public BackupOperation(Descriptor descriptor, Providers providers) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        this.descriptor = descriptor;
        this.providers = providers;
        // A collector state supplies the id, so a WithState run keeps state.id; collectors
        // returning null get a freshly generated one.
        BackupState state = descriptor.collector.getState();
        UUID uuid = state != null ? state.id : null;
        this.operationId = uuid == null ? Operation.Companion.generateId() : uuid;
        // Empty until start succeeds; this class never clears it, so a stopped or finished
        // operation cannot be started again.
        this.runningJob = new AtomicReference<>();
        this.monitor = new Monitor(this);
    }

    @Override // stasis.client_android.lib.ops.Operation
    public final Operation$Type getType() {
        return Operation$Type.Backup.INSTANCE;
    }

    public final void start(ScopeHolder scopeHolder, ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(scopeHolder, "withScope");
        AtomicReference atomicReference = this.runningJob;
        // A second start throws IllegalArgumentException naming the operation id.
        if (atomicReference.get() == null) {
            JobHandle jobHandleC = CoroutineUtils.newJob();
            // A fresh job is added to the scope's context for this run; the completion handler
            // cancels it once the run ends.
            CoroutineContext coroutineContextPlus = scopeHolder.context.plus(jobHandleC);
            ScopeBlock scopeBlock = new ScopeBlock(this, null);
            EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
            CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
            CoroutineContext contextEnsureJobInitialized = CoroutineUtils.newCoroutineContext(coroutineContextPlus, emptyCoroutineContext, true);
            NullableProvider nullableProvider = ProviderHolder.DEFAULT;
            // ProviderHolder.DEFAULT is added only when the context has nothing under EmptyKey and
            // is not that provider itself.
            if (contextEnsureJobInitialized != nullableProvider && contextEnsureJobInitialized.get(EmptyKey.INSTANCE) == null) {
                contextEnsureJobInitialized = contextEnsureJobInitialized.plus(nullableProvider);
            }
            DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine(contextEnsureJobInitialized, true, 0);
            dispatchedCoroutine.start(coroutineStart, dispatchedCoroutine, scopeBlock);
            dispatchedCoroutine.invokeOnCompletion(true, new CompletionHandler(2, new FailureHandler(jobHandleC, resultCallback, 0)));
            // Stored only after start and the completion handler are set up, so stop sees either
            // nothing or a started coroutine.
            atomicReference.set(dispatchedCoroutine);
            return;
        }
        throw new IllegalArgumentException(("Backup [" + this.operationId + "] already started").toString());
    }

    @Override // stasis.client_android.lib.ops.Operation
    public final void stop() {
        // Stop before start throws; stop after start cancels the stored coroutine, whose
        // completion handler then passes the cause to the callback.
        CoroutineJob coroutineJob = (CoroutineJob) this.runningJob.get();
        if (coroutineJob != null) {
            coroutineJob.cancel(new CancellationException("Cancelled by user"));
            return;
        }
        throw new IllegalArgumentException(StringBuilderUtil.appendToString(new StringBuilder("Backup ["), this.operationId, "] not started").toString());
    }
}
