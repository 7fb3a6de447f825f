/*
 * A coroutine frame for DiskCache.flush. invokeSuspend stores the resumed value in input, sets the
 * sign bit of state and calls flush again with itself as the completion. It also carries current,
 * items and iterator fields.
 */
package app.cache;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps flush's iteration state across suspensions.
 */
public final class DiskFlushContinuation extends ContinuationImpl {
   public Object current;
   public Collection items;
   public Object input;
   public int state;
   public final DiskCache owner;
   public Iterator iterator;

   public DiskFlushContinuation(DiskCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      // The high bit marks a resumption, and flush continues from the saved iterator and items.
      this.state |= Integer.MIN_VALUE;
      return this.owner.flush(this);
   }
}
