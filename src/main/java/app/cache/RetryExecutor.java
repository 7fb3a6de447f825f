package app.cache;

import java.util.concurrent.ThreadLocalRandom;

import app.retry.RetryClient;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.DelayKt;

/**
 * Runs a call until it succeeds, waiting a randomised, doubling backoff between attempts (from
 * the config's minimum to its maximum), for at most maxRetries retries and never past the
 * deadline (epoch millis) when one is given.
 */
public final class RetryExecutor {
   public static final int maxRetries = 5;
   public static final double randomFactor = 0.1;
   public final RetryConfig config;

   public RetryExecutor(RetryConfig config) {
      this.config = config;
   }

   public final Object retryWithBackoff(RetryClient client, Long deadlineMillis, Continuation completion) {
      RetryContinuation c;
      if (completion instanceof RetryContinuation && (((RetryContinuation) completion).state & Integer.MIN_VALUE) != 0) {
         c = (RetryContinuation) completion;
         c.state -= Integer.MIN_VALUE;
      } else {
         c = new RetryContinuation(this, completion);
         c.retryClient = client;
         c.deadlineMillis = deadlineMillis;
         c.config = this.config;
         c.delayMillis = this.config.minBackoff;
         c.value = 0;
      }
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      while (true) {
         switch (c.state) {
            case 0: {
               c.state = 1;
               Object result;
               try {
                  result = c.retryClient.attempt(c);
               } catch (Throwable e) {
                  result = ResultKt.createFailure(e);
               }
               if (result == suspended) {
                  return result;
               }
               c.result = result;
            }
            // fall through
            case 1: {
               Object result = c.result;
               Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
               if (failure == null) {
                  return result;
               }
               int attempts = (Integer) c.value + 1;
               c.value = attempts;
               long wait = (long) (c.delayMillis * (1.0 + ThreadLocalRandom.current().nextDouble() * randomFactor));
               if (attempts > maxRetries || (c.deadlineMillis != null && System.currentTimeMillis() + wait > c.deadlineMillis)) {
                  ResultKt.throwOnFailure(result);
               }
               c.state = 2;
               // A delay that returns at once (no backoff) leaves the wait's own result here, not the failure.
               c.result = kotlin.Unit.INSTANCE;
               if (DelayKt.delay(wait, c) == suspended) {
                  return suspended;
               }
            }
            // fall through
            case 2:
               if (c.state == 2) {
                  ResultKt.throwOnFailure(c.result);
               }
               c.delayMillis = Math.min(c.delayMillis * 2, c.config.maxBackoff);
               c.state = 0;
               break;
            default:
               throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
         }
      }
   }
}
