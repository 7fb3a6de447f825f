/*
 * Keeps SyncCore.createEntry's state across suspensions; each resume re-enters createEntry with
 * this object as its continuation.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;
import store.Store;

/**
 * Saved state for a suspended SyncCore.createEntry call; store, result and the core references
 * survive each suspension.
 */
public final class CoreCreateEntryContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   public final SyncCore core;
   /**
    * Apart from input, labelBits and core, this class never touches its own fields; they keep
    * createEntry's values between suspensions.
    */
   public SessionHolder context;
   public SyncCore savedCore;
   public Store store;
   public SyncCore tempCore;
   public CryptoUtil owner;
   public CoreCreateEntryContinuation next;
   public Object result;

   public CoreCreateEntryContinuation(SyncCore core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      // input is whatever resumeWith passes in: the value, or the failure, that the awaited call
      // ended with.
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null, so the resumed createEntry takes its state from this object.
      return this.core.createEntry(null, this);
   }
}
