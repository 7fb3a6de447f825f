/*
 * Continues a suspended ServerSession.getDefinition by calling it again with this object.
 */
package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended ServerSession.getDefinition call.
 */
public final class GetDefinitionContinuation extends ContinuationImpl {
   public int labelBits;
   /**
    * Holds whatever resumeWith passed in, a value or a failure, for the resumed getDefinition.
    */
   public Object input;
   public final ServerSession core;

   /**
    * core is final, so resuming always returns to the same session.
    */
   public GetDefinitionContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The id argument is null, so the resumed call relies on this object alone.
      return this.core.getDefinition(null, this);
   }
}
