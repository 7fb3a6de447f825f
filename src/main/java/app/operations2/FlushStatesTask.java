/*
 * Runs with no suspension: invoke builds a fresh instance through create and calls invokeSuspend
 * with Unit, so the flush happens on the caller's thread. It reads and writes the handler's
 * states, delayScheduled and messageCount fields directly; OperationHandler shares these fields,
 * and no locking is done here.
 */
package app.operations2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that writes the handler's operation states to its store, after which a new
 * delayed flush may be scheduled and the event count starts again.
 */
public final class FlushStatesTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OperationHandler handler;

   public FlushStatesTask(OperationHandler handler, Continuation continuation) {
      super(2, continuation);
      this.handler = handler;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new FlushStatesTask(this.handler, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
         // If persist throws, the two resets below are skipped, so delayScheduled stays true and
         // messageCount keeps its count; the error leaves as the same Throwable.
         this.handler.backupStore.persist(this.handler.states);
         this.handler.delayScheduled = false;
         this.handler.messageCount = 0;
         return kotlin.Unit.INSTANCE;
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((FlushStatesTask) this.create(p1, (Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original object is thrown unchanged and no
      // RuntimeException is ever returned.
      throw (T) thrown;
   }
}
