/*
 * Tracks the progress of each backup operation on a single looper thread. Operation events arrive
 * as messages, and each one is applied to an immutable BackupState looked up by operation id. The
 * rebuilt map of states is then posted to the owner's state LiveData, and flushes to a file-backed
 * StateStore are queued along the way. The constructor queues a load first. The load and flush
 * tasks receive this handler and run blocking on the looper, so they never overlap with event
 * handling.
 */
package app.operations2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.nio.file.Path;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.cache.Either;
import app.state.BackupState;
import app.state.BackupEntityProgress;
import app.state.PendingSourceParts;
import app.state.ProcessedSource;
import app.store.StateStore;
import app.sync3.SourceEntity;
import codec.state.StateCodec;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class OperationHandler extends Handler {
    /**
     * Holds the states by operation id. The code here never mutates this map; it swaps in a new
     * map on each change, and that new map is what gets posted to owner.state.
     */
    public Map states;
    public int messageCount;
    public final StateStore backupStore;
    /**
     * Guards the delayed flush: while it is true, events queue no further delayed flush, and this
     * class never sets it back to false.
     */
    public boolean delayScheduled;
    public final OperationManager owner;

    public OperationHandler(OperationManager manager, Context context, Looper looper) {
        super(looper);
        this.owner = manager;
        this.states = MapsKt.emptyMap();
        // Saved states live in the app's files directory under state/backups and are written with
        // the legacy codec.
        File backupDir = new File(context.getFilesDir(), "state/backups");
        Path path = backupDir.toPath();
        this.backupStore = new StateStore(path, StateCodec.legacy);
        // The load is queued as the first message, so it is handled before any message sent later
        // with sendMessage.
        Message message = obtainMessage();
        message.obj = LoadStates.INSTANCE;
        sendMessage(message);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        Object object = msg.obj;
        FlushStates flush = FlushStates.INSTANCE;
        // A message that is not an operation event must be a control message; any other object
        // throws IllegalArgumentException.
        if (!(object instanceof OperationEvent)) {
            if (object instanceof ControlMessage) {
                ControlMessage control = (ControlMessage) object;
                // An interrupted load or flush (the looper is being stopped) ends quietly.
                try {
                if (control instanceof LoadStates) {
                    // runBlocking holds the looper thread until the task finishes, so no event is
                    // handled while states are loading or flushing.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LoadStatesTask(this, this.owner, null));
                    return;
                }
                if (control instanceof FlushStates) {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FlushStatesTask(this, null));
                    return;
                }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                // LoadStates, FlushStates and RemoveState are the only control messages handled;
                // any other kind throws.
                if (!(control instanceof RemoveState)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Removing an id that has no state leaves an equal map, but the map is still
                // posted and a flush is still queued.
                this.states = MapsKt.minus(this.states, ((RemoveState) object).operation);
                this.owner.state.postValue(this.states);
                Message message = obtainMessage();
                message.obj = flush;
                sendMessage(message);
                return;
            }
            throw new IllegalArgumentException(("Unexpected message encountered: [" + object + "]").toString());
        }
        OperationEvent event = (OperationEvent) object;
        BackupState state;
        // A start builds a fresh state stamped with the current time and empty progress. Storing
        // it below replaces any earlier state under the same id.
        if (object instanceof OperationStarted) {
            OperationStarted started = (OperationStarted) object;
            state = new BackupState(started.operation, started.reference, Instant.now(), new BackupEntityProgress(SetsKt.emptySet(), CollectionsKt.emptyList(), SetsKt.emptySet(), SetsKt.emptySet(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap()), null, null, CollectionsKt.emptyList(), null);
        } else {
            // Every other event needs a state already in the map. An event for an operation with
            // no state, for example one removed or dropped for age, throws
            // IllegalArgumentException.
            state = (BackupState) this.states.get(event.getOperation());
            if (state == null) {
                throw new IllegalArgumentException(("Expected existing state for operation [" + event.getOperation() + "] but none was found").toString());
            }
        }
        // Each branch below builds a new state with copy, passing only the part that changes. An
        // event matching no branch leaves the state unchanged, but it is still counted and stored
        // again.
        BackupEntityProgress entities = state.entities;
        if (event instanceof EntityEnqueued) {
            // Enqueued is a set, so enqueuing the same entity twice records it only once.
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, SetsKt.plus((Set) entities.enqueued, (Object) ((EntityEnqueued) object).entity), null, null, null, null, null, null, null, 254), null, null, null, null, 247);
        } else if (event instanceof EntitiesListed) {
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, ((EntitiesListed) object).entities, null, null, null, null, null, null, 253), null, null, null, null, 247);
        } else if (event instanceof EntitySkipped) {
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, null, SetsKt.plus((Set) entities.skipped, (Object) ((EntitySkipped) object).entity), null, null, null, null, null, 251), null, null, null, null, 247);
        } else if (event instanceof EntityCollected) {
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, null, null, SetsKt.plus((Set) entities.collected, (Object) ((EntityCollected) object).entity), null, null, null, null, 247), null, null, null, null, 247);
        } else if (event instanceof SourceDiscovered) {
            SourceEntity source = ((SourceDiscovered) object).source;
            // Sources are keyed by their path, so a second source with the same path replaces the
            // first.
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, null, null, null, MapsKt.plus(entities.sources, new Pair(source.sourcePath, source)), null, null, null, 239), null, null, null, null, 247);
        } else if (event instanceof EntityPending) {
            EntityPending pending = (EntityPending) object;
            // Each pending entity starts at 0 processed parts out of the expected count. A
            // repeated pending event for the same entity resets the count to 0.
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, null, null, null, null, MapsKt.plus(entities.pending, new Pair(pending.entity, new PendingSourceParts(pending.expected, 0))), null, null, 223), null, null, null, null, 247);
        } else if (event instanceof EntityProgressed) {
            Path entity = ((EntityProgressed) object).entity;
            Map pending = entities.pending;
            Object current = pending.get(entity);
            // Progress for an entity that is not pending fails here instead of starting a new
            // counter.
            Intrinsics.checkNotNull(current);
            PendingSourceParts counter = (PendingSourceParts) current;
            // Adds one processed part. For example, a counter at 2 of 5 parts becomes 3 of 5, and
            // the expected count stays the same.
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, null, null, null, null, MapsKt.plus(pending, new Pair(entity, new PendingSourceParts(counter.expectedParts, counter.processedParts + 1))), null, null, 223), null, null, null, null, 247);
        } else if (event instanceof EntityProcessed) {
            EntityProcessed processed = (EntityProcessed) object;
            Path entity = processed.entity;
            Either metadata = processed.metadata;
            Map pending = entities.pending;
            PendingSourceParts counter = (PendingSourceParts) pending.get(entity);
            // An entity processed without a pending record is given 0 expected and 0 processed
            // parts.
            ProcessedSource info = counter == null ? new ProcessedSource(0, 0, metadata) : new ProcessedSource(counter.expectedParts, counter.processedParts, metadata);
            // The entity leaves the pending map and moves to the processed map
            Map remaining = MapsKt.minus(pending, (Object) entity);
            Pair pair = new Pair(entity, info);
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, null, null, null, null, remaining, MapsKt.plus(entities.processed, pair), null, 159), null, null, null, null, 247);
        } else if (event instanceof EntityFailed) {
            EntityFailed failed = (EntityFailed) object;
            Path entity = failed.entity;
            Throwable reason = failed.reason;
            Map failures = entities.failed;
            // The failure is stored as the simple class name and the message, so an IOException
            // with message "disk full" becomes "IOException - disk full". A later failure of the
            // same entity replaces the earlier one.
            state = BackupState.copy(state, BackupEntityProgress.copy(entities, null, null, null, null, null, null, null, MapsKt.plus(failures, new Pair(entity, reason.getClass().getSimpleName() + " - " + reason.getMessage())), 127), null, null, null, null, 247);
        } else if (event instanceof OperationFailed) {
            Throwable reason = ((OperationFailed) object).reason;
            // Operation-level failures are appended to a list, so every one is kept, duplicates
            // included.
            state = BackupState.copy(state, null, null, null, CollectionsKt.plus(state.failures, reason.getClass().getSimpleName() + " - " + reason.getMessage()), null, 191);
        } else if (event instanceof PreparationCompleted) {
            state = BackupState.copy(state, null, Instant.now(), null, null, null, 239);
        } else if (event instanceof TransferCompleted) {
            state = BackupState.copy(state, null, null, Instant.now(), null, null, 223);
        } else if (event instanceof OperationFinished) {
            // The flush is only queued here. It runs after this call returns, by which time the
            // finished state is already in the map.
            Message message = obtainMessage();
            message.obj = flush;
            sendMessage(message);
            state = BackupState.copy(state, null, null, null, null, Instant.now(), 127);
        }
        // Flush right away once too many events have piled up
        int count = this.messageCount + 1;
        this.messageCount = count;
        // Once the count reaches 1000, each further event puts a flush at the front of the queue,
        // ahead of messages already waiting.
        if (count >= 1000) {
            Message message = obtainMessage();
            message.obj = flush;
            sendMessageAtFrontOfQueue(message);
        }
        // Only an event that finds the flag false schedules a flush, which runs after
        // flushInterval (30 seconds).
        if (!this.delayScheduled) {
            this.delayScheduled = true;
            Message message = obtainMessage();
            message.obj = flush;
            sendMessageDelayed(message, OperationManager.flushInterval.toMillis());
        }
        // Keep only states still within the retention period
        Instant now = Instant.now();
        Map current = this.states;
        LinkedHashMap retained = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) current.entrySet()) {
            // A state is kept while its start time plus the 30-day retention period is still after
            // now. For example, a state started 31 days ago is dropped and one started 29 days ago
            // stays. Only the previous map is filtered, so the state just built is stored whatever
            // its start time.
            if (((BackupState) entry.getValue()).started.plusMillis(OperationManager.retentionPeriod.toMillis()).isAfter(now)) {
                retained.put(entry.getKey(), entry.getValue());
            }
        }
        UUID operation = event.getOperation();
        this.states = MapsKt.plus(retained, new Pair(operation, state));
        // postValue hands the map to the main thread. If several posts arrive before it runs,
        // observers see only the latest one.
        this.owner.state.postValue(this.states);
    }
}
