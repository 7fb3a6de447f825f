/*
 * The frame ExpiringCache.save creates for a loader that may suspend. save stores key and loader
 * and sets state to 1 before calling the loader. invokeSuspend puts the loader's outcome in input
 * and calls save again with itself.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps ExpiringCache.save's key across suspensions.
 */
public final class ExpiringSaveContinuation extends ContinuationImpl {
   public kotlin.jvm.functions.Function2 loader;
   public int state;
   public Object input;
   public final ExpiringCache owner;
   public Object key;

   public ExpiringSaveContinuation(ExpiringCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      // The high bit marks a resumption, and the saved fields replace the null arguments.
      this.state |= Integer.MIN_VALUE;
      return this.owner.save(null, null, this);
   }
}
