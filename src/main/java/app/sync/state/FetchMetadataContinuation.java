/*
 * Lets ServerSession.fetchMetadata continue after suspending. Only the label, the resumed value
 * and the session are kept.
 */
package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended ServerSession.fetchMetadata call.
 */
public final class FetchMetadataContinuation extends ContinuationImpl {
   public int labelBits;
   /**
    * Raw outcome from resumeWith: a value or a failure.
    */
   public Object input;
   public final ServerSession core;

   public FetchMetadataContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * Returns COROUTINE_SUSPENDED if fetchMetadata waits again, otherwise its final result.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The entry argument is null, so the resumed call relies on this object alone.
      return this.core.fetchMetadata(null, this);
   }
}
