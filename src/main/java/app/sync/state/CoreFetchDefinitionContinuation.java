/*
 * State object for SyncCore.fetchDefinition: a suspended call saves its values here and is
 * continued by re-entering fetchDefinition from invokeSuspend.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;
import store.Store;

/**
 * Saved state for a suspended SyncCore.fetchDefinition call; store, result and the core references
 * survive each suspension.
 */
public final class CoreFetchDefinitionContinuation extends ContinuationImpl {
   public int labelBits;
   /**
    * Holds the raw outcome passed to resumeWith, a value or a failure, for fetchDefinition to read
    * when it continues.
    */
   public Object input;
   public final SyncCore core;
   public SessionHolder context;
   public SyncCore savedCore;
   public SyncCore tempCore;
   public CryptoUtil owner;
   public CoreFetchDefinitionContinuation next;
   public Store store;
   public Object result;

   /**
    * core is final, so every resumption re-enters the same SyncCore instance.
    */
   public CoreFetchDefinitionContinuation(SyncCore core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null, so the resumed fetchDefinition takes its state from this
      // object.
      return this.core.fetchDefinition(null, this);
   }
}
