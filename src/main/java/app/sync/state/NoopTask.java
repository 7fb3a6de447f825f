package app.sync.state;

import app.metadata.codec.InternalUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import auth.NoCredentials;
import kotlin.Unit;

/**
 * Does no work of its own; both entry points yield NoCredentials.INSTANCE.
 */
public final class NoopTask extends SuspendLambda implements Function1<Object, Object> {
   public NoopTask(int arity, Continuation con) {
      super(arity, con);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      InternalUtils.throwOnFailure($result);
      return NoCredentials.INSTANCE;
   }

   @Override
   public final Object invoke(Object param) {
      Continuation con = (Continuation)param;
      // The fresh task's result is discarded, and NoCredentials.INSTANCE is returned regardless.
      new NoopTask(1, con).invokeSuspend(Unit.INSTANCE);
      return NoCredentials.INSTANCE;
   }
}
