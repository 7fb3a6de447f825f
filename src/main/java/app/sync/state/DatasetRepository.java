package app.sync.state;

import java.time.Instant;
import java.util.UUID;

import client.ServerClient;
import content.Bytes;
import coroutine.Continuation;
import stasis.client_android.lib.model.server.api.requests.CreateDatasetEntry;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;
import support.ClientSupport;

/**
 * Every Object-returning method takes a Continuation last, so callers must drive these methods
 * through suspension rather than reading a typed return value.
 */
public interface DatasetRepository extends ServerClient, ClientSupport {
   Object createDatasetEntry(CreateDatasetEntry request, Continuation continuation);

   Object deleteDataset(UUID id, Continuation continuation);

   Object deleteEntry(UUID id, Continuation continuation);

   Object findCrate(Bytes key, Continuation continuation);

   Object getAll(Continuation continuation);

   /**
    * getDeviceId is the only method here that returns directly, without a continuation.
    */
   UUID getDeviceId();

   /**
    * getUsers takes a context.Continuation, a different type from the coroutine.Continuation used
    * by the other methods.
    */
   Object getUsers(context.Continuation continuation);

   Object getByRevision(Long revision, Continuation continuation);

   Object removeCrate(UUID id, Continuation continuation);

   Object updateDatasetEntry(DatasetEntry entry, Continuation continuation);

   Object updateLastSeen(UUID id, Instant instant, Continuation continuation);
}
