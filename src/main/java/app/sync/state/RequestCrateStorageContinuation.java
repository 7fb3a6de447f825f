/*
 * Resumes a suspended Core.requestCrateStorage by calling it again with this object.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;
import stasis.client_android.lib.model.core.CrateStorageRequest;

/**
 * Saved state for a suspended Core.requestCrateStorage call; request keeps the storage request
 * between suspension points.
 */
public final class RequestCrateStorageContinuation extends ContinuationImpl {
   /**
    * The OR adds the sign bit without touching the lower bits.
    */
   public int labelBits;
   public Object input;
   public CrateStorageRequest request;
   public final Core core;
   public SessionHolder context;
   public CryptoUtil owner;
   public Core store;

   /**
    * completion is the caller's continuation; it gets the reservation, or the failure, once the
    * call ends.
    */
   public RequestCrateStorageContinuation(Core core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * A COROUTINE_SUSPENDED return means the request is still waiting, and resumeWith then stops
    * until the next resume.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The request argument is null, so a resumed call must read it from request.
      return this.core.requestCrateStorage(null, this);
   }
}
