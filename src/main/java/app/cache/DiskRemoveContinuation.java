/*
 * A coroutine frame for DiskCache.remove. invokeSuspend stores the resumed value in input, sets
 * the sign bit of state and calls remove again. It passes null as the key and itself as the
 * completion, and also carries a previous field.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps remove's state across suspensions.
 */
public final class DiskRemoveContinuation extends ContinuationImpl {
   public Object input;
   public int state;
   public final DiskCache owner;
   public Object previous;

   public DiskRemoveContinuation(DiskCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      // The high bit marks a resumption, and the null argument relies on the saved state.
      this.state |= Integer.MIN_VALUE;
      return this.owner.remove(null, this);
   }
}
