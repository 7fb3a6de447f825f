/*
 * Resumes a suspended ServerSession.getCrate call by re-entering it with this object.
 */
package app.sync.state;

import app.cache.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended ServerSession.getCrate call; crate keeps its Result between
 * suspension points.
 */
public final class GetCrateContinuation extends ContinuationImpl {
   /**
    * The sign bit is ORed in, leaving the lower bits unchanged.
    */
   public int labelBits;
   public Object input;
   public Result crate;
   public final ServerSession core;

   public GetCrateContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * The returned value is either COROUTINE_SUSPENDED or getCrate's result, which resumeWith
    * passes to completion.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // Both leading arguments are null, so the resumed call relies on this object alone.
      return this.core.getCrate(null, null, this);
   }
}
