package app.files;

import app.backup.MultiTypeHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingResult extends ContinuationImpl {
   public Object result;
   public int label;
   public final MultiTypeHolder this$0;

   public SuspendingResult(MultiTypeHolder owner, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label, then re-enters switchToIoContext with this same continuation,
      // which carries result and label.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.switchToIoContext(this);
   }
}
