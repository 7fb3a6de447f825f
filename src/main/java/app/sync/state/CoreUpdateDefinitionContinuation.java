/*
 * Keeps SyncCore.updateDefinition's request and other values while the call is suspended,
 * re-entering it on each resume.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;
import stasis.client_android.lib.model.server.api.requests.UpdateDatasetDefinition;

/**
 * Saved state for a suspended SyncCore.updateDefinition call; definition keeps the request between
 * suspension points.
 */
public final class CoreUpdateDefinitionContinuation extends ContinuationImpl {
   public UpdateDatasetDefinition definition;
   /**
    * OR-ing in the sign bit keeps the lower bits as they were.
    */
   public int labelBits;
   /**
    * Receives the value or failure passed to resumeWith before updateDefinition is re-entered.
    */
   public Object input;
   public final SyncCore core;
   public SessionHolder context;
   public SyncCore savedCore;
   public SyncCore tempCore;
   public CoreUpdateDefinitionContinuation next;
   public CryptoUtil owner;
   public Object result;

   public CoreUpdateDefinitionContinuation(SyncCore core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * A COROUTINE_SUSPENDED return leaves the call waiting; any other value is handed to completion
    * as the result.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // Both leading arguments are null, so a resumed call has to take what it needs from this
      // object.
      return this.core.updateDefinition(null, null, this);
   }
}
