/*
 * A coroutine frame for DiskCache.load. invokeSuspend stores the resumed value in current, sets
 * the sign bit of state and calls load again with itself as the completion. It carries an iterator
 * field alongside.
 */
package app.cache;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps load's iterator across suspensions.
 */
public final class DiskLoadContinuation extends ContinuationImpl {
   public Object current;
   public Iterator iterator;
   public int state;
   public final DiskCache owner;

   public DiskLoadContinuation(DiskCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.current = result;
      // The high bit marks a resumption, so load resumes using this saved state.
      this.state |= Integer.MIN_VALUE;
      return this.owner.load(this);
   }
}
