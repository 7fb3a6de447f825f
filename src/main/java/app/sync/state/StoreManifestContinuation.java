/*
 * Keeps the state of a suspended Core.storeManifest call: invokeSuspend records the awaited
 * outcome in input and re-enters storeManifest with this object, so the call continues from the
 * manifest and upload kept here.
 */
package app.sync.state;

import okio.Source;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import stasis.client_android.lib.model.core.Manifest;

/**
 * Saved state for a suspended Core.storeManifest call; manifest and upload persist between
 * suspension points.
 */
public final class StoreManifestContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   /**
    * The receiver the call is resumed on, set once by the constructor.
    */
   public final Core core;
   public Manifest manifest;
   public Source upload;

   public StoreManifestContinuation(Core core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // Both leading arguments are null, so the resumed call takes manifest and upload from here.
      return this.core.storeManifest(null, null, this);
   }
}
