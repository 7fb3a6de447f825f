/*
 * Lets SyncCore.user continue after suspending, re-entered from invokeSuspend with this object.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;
import store.Store;

/**
 * Saved state for a suspended SyncCore.user call; the store fields and the core references survive
 * each suspension.
 */
public final class CoreUserContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   public final SyncCore core;
   public SessionHolder context;
   public SyncCore savedCore;
   public CryptoUtil owner;
   /**
    * store and str are two separate Store slots; this class never reads either.
    */
   public Store store;
   public Store str;
   public CoreUserContinuation next;

   public CoreUserContinuation(SyncCore core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * The result of user is returned as is: COROUTINE_SUSPENDED when it waits again, otherwise the
    * final value for completion.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // user takes only the continuation, so everything it resumes with must already be held here.
      return this.core.user(this);
   }
}
