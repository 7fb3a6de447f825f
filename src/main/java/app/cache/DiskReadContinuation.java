/*
 * A coroutine frame for DiskCache.readEntry. invokeSuspend stores the resumed value in input, sets
 * the sign bit of state and calls readEntry again. It passes null as the key and itself as the
 * completion.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps readEntry's state across suspensions.
 */
public final class DiskReadContinuation extends ContinuationImpl {
   public Object input;
   public int state;
   public Object previous;
   public final DiskCache owner;

   public DiskReadContinuation(DiskCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      // The high bit marks a resumption, and the null argument is covered by the saved state.
      this.state |= Integer.MIN_VALUE;
      return this.owner.readEntry(null, this);
   }
}
