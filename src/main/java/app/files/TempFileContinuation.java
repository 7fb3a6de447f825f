/*
 * Suspension state for Staging.createTempFile: it keeps the last resumed result and a step label,
 * and resuming it calls createTempFile again with itself so the work carries on.
 */
package app.files;

import app.backup.Staging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TempFileContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final Staging this$0;

   public TempFileContinuation(Staging owner, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label, then re-enters createTempFile with this same continuation,
      // which carries result and label.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.createTempFile(this);
   }
}
