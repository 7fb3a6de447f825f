package app.sync.state;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import results.Outcome;
import kotlin.Unit;

/**
 * Does no work of its own; both entry points yield Outcome.DEFAULT.
 */
public final class NoopTask extends SuspendLambda implements Function1 {
   public NoopTask(int arity, Continuation con) {
      super(arity, con);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      return Outcome.DEFAULT;
   }

   @Override
   public final Object invoke(Object param) {
      Continuation con = (Continuation)param;
      // The fresh task's result is discarded, and Outcome.DEFAULT is returned regardless.
      new NoopTask(1, con).invokeSuspend(Unit.INSTANCE);
      return Outcome.DEFAULT;
   }
}
