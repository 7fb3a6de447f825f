/*
 * Resumes a suspended Core.pullCrate by calling it again with this object as its continuation.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.UUID;
import net.valsarex.SessionHolder;

/**
 * Saved state for a suspended Core.pullCrate call; id and the store reference persist between
 * suspension points.
 */
public final class PullCrateContinuation extends ContinuationImpl {
   public int labelBits;
   /**
    * Receives the value or failure passed to resumeWith.
    */
   public Object input;
   /**
    * core is the instance that gets re-entered. store is a separate Core field that this class
    * never reads.
    */
   public final Core core;
   public SessionHolder context;
   public UUID id;
   public CryptoUtil owner;
   public Core store;

   public PullCrateContinuation(Core core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   /**
    * Returns COROUTINE_SUSPENDED if pullCrate waits again, otherwise its final value.
    */
   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The first argument is null, so the resumed pullCrate reads its state from this object.
      return this.core.pullCrate(null, this);
   }
}
