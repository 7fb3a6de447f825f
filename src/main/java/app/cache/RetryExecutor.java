/*
 * Drives RetryClient.attempt as a resumable loop whose position lives in a RetryContinuation.
 * State 0 makes an attempt, state 1 judges its outcome and state 2 follows the backoff delay. A
 * thrown error and a kotlin.Result failure both count as a failed attempt, and the first other
 * result is returned. After each failure the wait is the current delay plus up to 10 percent. The
 * delay then doubles, capped at config.maxBackoff.
 */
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
   /**
    * Counts retries after the first attempt, so at most six attempts run in total.
    */
   public static final int maxRetries = 5;
   /**
    * Jitter share: a 1000 ms delay yields a wait from 1000 up to just under 1100 ms.
    */
   public static final double randomFactor = 0.1;
   public final RetryConfig config;

   public RetryExecutor(RetryConfig config) {
      this.config = config;
   }

   public final Object retryWithBackoff(RetryClient client, Long deadlineMillis, Continuation completion) {
      RetryContinuation continuation;
      if (completion instanceof RetryContinuation && (((RetryContinuation) completion).state & Integer.MIN_VALUE) != 0) {
         continuation = (RetryContinuation) completion;
         continuation.state -= Integer.MIN_VALUE;
      } else {
         // Without the sign bit this is a new call, and its arguments seed the frame. On
         // resumption the arguments are ignored and the frame's saved ones are used.
         continuation = new RetryContinuation(this, completion);
         continuation.retryClient = client;
         continuation.deadlineMillis = deadlineMillis;
         continuation.config = this.config;
         continuation.delayMillis = this.config.minBackoff;
         continuation.attempts = 0;
      }
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      while (true) {
         switch (continuation.state) {
            case 0: {
               // The state moves to 1 before attempt runs, so a resumption continues by judging
               // the outcome.
               continuation.state = 1;
               Object result;
               try {
                  result = continuation.retryClient.attempt(continuation);
               } catch (Throwable e) {
                  // A thrown error becomes a failure value and is retried like a returned failure.
                  result = ResultKt.createFailure(e);
               }
               if (result == suspended) {
                  return result;
               }
               continuation.result = result;
            }
            // fall through
            case 1: {
               Object result = continuation.result;
               Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
               if (failure == null) {
                  return result;
               }
               // Example: the sixth failure makes attempts 6, which exceeds maxRetries, so the
               // failure is rethrown instead of waiting.
               int attempts = (Integer) continuation.attempts + 1;
               continuation.attempts = attempts;
               long wait = (long) (continuation.delayMillis * (1.0 + ThreadLocalRandom.current().nextDouble() * randomFactor));
               // With a deadline, a wait that would end past it rethrows the failure now rather
               // than sleeping; a null deadline leaves only the retry limit.
               if (attempts > maxRetries || (continuation.deadlineMillis != null && System.currentTimeMillis() + wait > continuation.deadlineMillis)) {
                  ResultKt.throwOnFailure(result);
               }
               continuation.state = 2;
               // A delay that returns at once (no backoff) leaves the wait's own result here, not the failure.
               continuation.result = kotlin.Unit.INSTANCE;
               // If delay suspends, the frame already holds state 2, so the resumption goes
               // straight on to doubling the delay.
               if (DelayKt.delay(wait, continuation) == suspended) {
                  return suspended;
               }
            }
            // fall through
            case 2:
               // On resumption, a failure held in result is rethrown here; on the direct path
               // result is the Unit set above, and the check passes.
               if (continuation.state == 2) {
                  ResultKt.throwOnFailure(continuation.result);
               }
               // Example: minBackoff 100 and maxBackoff 500 give delays of 100, 200, 400, 500,
               // 500.
               continuation.delayMillis = Math.min(continuation.delayMillis * 2, continuation.config.maxBackoff);
               continuation.state = 0;
               break;
            default:
               throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
         }
      }
   }
}
