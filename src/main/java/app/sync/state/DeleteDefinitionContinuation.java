/*
 * Lets ServerSession.deleteDefinition resume after suspending. It keeps only its label, the
 * resumed value and the session.
 */
package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended ServerSession.deleteDefinition call.
 */
public final class DeleteDefinitionContinuation extends ContinuationImpl {
   /**
    * The OR adds the sign bit and keeps the lower bits.
    */
   public int labelBits;
   public Object input;
   public final ServerSession core;

   /**
    * completion is the caller's continuation, which gets the final outcome.
    */
   public DeleteDefinitionContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The id argument is null, so the resumed call relies on this object alone.
      return this.core.deleteDefinition(null, this);
   }
}
