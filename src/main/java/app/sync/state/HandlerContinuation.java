package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended Handlers.handle call.
 */
public final class HandlerContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   public final Handlers handlers;

   public HandlerContinuation(Handlers handlers, Continuation completion) {
      super(completion);
      this.handlers = handlers;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null, so the resumed handle relies on this object alone.
      return this.handlers.handle(null, this);
   }
}
