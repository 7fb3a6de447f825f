package app.sync.state;

import app.metadata.codec.InternalUtils;
import context.Continuation;
import coroutine.SuspendLambda;
import functions.ResultCallback;
import results.Outcome;
import unit.UnitValue;

/**
 * Does no work of its own; both entry points yield Outcome.DEFAULT.
 */
public final class NoopTask extends SuspendLambda implements ResultCallback {
   public NoopTask(int arity, Continuation con) {
      super(arity, con);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      InternalUtils.throwOnFailure($result);
      return Outcome.DEFAULT;
   }

   @Override
   public final Object invoke(Object param) {
      Continuation con = (Continuation)param;
      // The fresh task's result is discarded, and Outcome.DEFAULT is returned regardless.
      new NoopTask(1, con).invokeSuspend(UnitValue.INSTANCE);
      return Outcome.DEFAULT;
   }
}
