/*
 * A coroutine frame for DiskCache.replace. invokeSuspend stores the resumed value in input, sets
 * the sign bit of state and calls replace again with null key, null value and itself. It carries
 * key and previous fields.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps replace's key across suspensions.
 */
public final class DiskReplaceContinuation extends ContinuationImpl {
   public Object input;
   public int state;
   public Object previous;
   public final DiskCache owner;
   public Object key;

   public DiskReplaceContinuation(DiskCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      // The high bit marks a resumption, and the saved key stands in for the null arguments.
      this.state |= Integer.MIN_VALUE;
      return this.owner.replace(null, null, this);
   }
}
