/*
 * Carries SyncCore.pushKey across suspensions by re-entering it with this object.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;

/**
 * Saved state for a suspended SyncCore.pushKey call; result and the core references persist
 * between suspension points.
 */
public final class CorePushKeyContinuation extends ContinuationImpl {
   /**
    * The sign bit is added with OR, so the other bits are kept.
    */
   public int labelBits;
   public Object input;
   public final SyncCore core;
   public SessionHolder context;
   public SyncCore savedCore;
   public SyncCore tempCore;
   public CryptoUtil owner;
   public Object result;
   public CorePushKeyContinuation next;

   /**
    * completion receives pushKey's final outcome once the call stops suspending.
    */
   public CorePushKeyContinuation(SyncCore core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * Returns COROUTINE_SUSPENDED while pushKey is still waiting, otherwise its result, which
    * resumeWith passes to completion.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null here, so the resumed pushKey works only from the fields of this
      // object.
      return this.core.pushKey(null, this);
   }
}
