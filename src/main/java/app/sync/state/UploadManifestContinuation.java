/*
 * Keeps the state of a suspended ServerSession.uploadManifest call: invokeSuspend records the
 * awaited outcome in input, flags labelBits and re-enters uploadManifest with this object.
 */
package app.sync.state;

import app.cache.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended ServerSession.uploadManifest call; upload keeps its Result between
 * suspension points.
 */
public final class UploadManifestContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   public Result upload;
   public final ServerSession core;

   public UploadManifestContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * On the JVM a Kotlin suspend function takes its continuation as a trailing parameter, which is
    * why this Java code calls the one-argument uploadManifest with two arguments.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null, so only this object carries state into the resumed call.
      return this.core.uploadManifest(null, this);
   }
}
