/*
 * Holds the locals of a suspended SyncCore.createAnalyticsEntry so that the call can continue
 * after each suspension point, re-entered from invokeSuspend.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;
import store.Store;

/**
 * Saved state for a suspended SyncCore.createAnalyticsEntry call; store, result and the core references survive
 * each suspension.
 */
public final class CoreAnalyticsEntryContinuation extends ContinuationImpl {
   /**
    * The OR in invokeSuspend leaves the lower bits as they were, so whatever they hold survives
    * the resume.
    */
   public int labelBits;
   public Object input;
   public final SyncCore core;
   public SessionHolder context;
   public SyncCore savedCore;
   public SyncCore tempCore;
   public CryptoUtil owner;
   public CoreAnalyticsEntryContinuation next;
   public Store store;
   public Object result;

   public CoreAnalyticsEntryContinuation(SyncCore core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * Returns what createAnalyticsEntry returns. COROUTINE_SUSPENDED makes resumeWith wait for the
    * next resume; any other value completes completion.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null, so the resumed createAnalyticsEntry takes its state from this object.
      return this.core.createAnalyticsEntry(null, this);
   }
}
