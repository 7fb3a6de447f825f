/*
 * Keeps the suspended state of RetryExecutor.retryWithBackoff between resumptions, with fields for
 * values that must survive a suspension. On resume, invokeSuspend stores the result, sets the sign
 * bit of state and re-enters retryWithBackoff with this continuation, passing null for the other
 * arguments.
 */
package app.cache;

import app.retry.RetryClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public Object attempts;
   public final RetryExecutor owner;
   public long delayMillis;
   public RetryConfig config;
   public RetryClient retryClient;
   public Long deadlineMillis;

   public RetryContinuation(RetryExecutor owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.retryWithBackoff(null, null, this);
   }
}
