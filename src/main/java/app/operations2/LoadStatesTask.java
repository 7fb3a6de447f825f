/*
 * Coroutine body that replaces the handler's states with those restored from backupStore, then
 * posts the map to the manager's state LiveData. invoke runs it at once through a fresh instance
 * from create, so it never suspends.
 */
package app.operations2;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that loads the saved operation states into the handler and publishes them. States
 * that cannot be read are left out, so the handler starts empty.
 */
public final class LoadStatesTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OperationHandler handler;
   public final OperationManager manager;

   public LoadStatesTask(OperationHandler handler, OperationManager manager, Continuation continuation) {
      super(2, continuation);
      this.handler = handler;
      this.manager = manager;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new LoadStatesTask(this.handler, this.manager, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Map restored;
      try {
         restored = this.handler.backupStore.restore();
      } catch (Exception e) {
         restored = this.handler.states;
      }
      this.handler.states = restored;
      // postValue allows this to run off the main thread. Observers get the map later on the main
      // thread, and only the latest of several quick posts reaches them.
      this.manager.state.postValue(restored);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((LoadStatesTask) this.create(p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
   }
}
