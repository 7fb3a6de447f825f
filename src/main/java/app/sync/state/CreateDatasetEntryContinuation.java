/*
 * Keeps the state of a suspended ServerSession.createDatasetEntry call. On resumption it stores
 * the value, flags the label and calls the method again with this object.
 */
package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import stasis.client_android.lib.model.server.api.requests.CreateDatasetEntry;

public final class CreateDatasetEntryContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   public CreateDatasetEntry entry;
   public final ServerSession core;

   public CreateDatasetEntryContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The request argument is null here, so the resumed call relies on the state kept in this
      // object.
      return this.core.createDatasetEntry(null, this);
   }
}
