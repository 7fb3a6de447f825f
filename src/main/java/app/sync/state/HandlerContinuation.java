package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended BootstrapClient.bootstrap call.
 */
public final class HandlerContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   public final BootstrapClient client;

   public HandlerContinuation(BootstrapClient client, Continuation completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null, so the resumed bootstrap relies on this object alone.
      return this.client.bootstrap(null, this);
   }
}
