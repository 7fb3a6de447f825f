/*
 * Keeps the state of a suspended ServerSession.load call. Each resumption stores the value, flags
 * the label and calls load again, passing this object in place of its argument.
 */
package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   public Object result;
   public final ServerSession core;

   public LoadContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      return this.core.load(null, this);
   }
}
