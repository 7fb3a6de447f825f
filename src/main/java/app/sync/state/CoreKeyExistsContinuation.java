/*
 * Saved state that lets SyncCore.keyExists continue after a suspension, re-entered from
 * invokeSuspend.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;

/**
 * Saved state for a suspended SyncCore.keyExists call; its fields keep values alive between
 * suspension points.
 */
public final class CoreKeyExistsContinuation extends ContinuationImpl {
   /**
    * Setting the sign bit with OR leaves the lower bits untouched.
    */
   public int labelBits;
   public Object input;
   public final SyncCore core;
   public SessionHolder context;
   public SyncCore savedCore;
   public SyncCore tempCore;
   public CryptoUtil owner;
   public CoreKeyExistsContinuation next;

   public CoreKeyExistsContinuation(SyncCore core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      // Stored before re-entry so the resumed keyExists can read the value it was resumed with.
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // keyExists gets no other argument, so any value it needs after resuming must already be in
      // these fields. Its return is either COROUTINE_SUSPENDED or the call's result.
      return this.core.keyExists(this);
   }
}
