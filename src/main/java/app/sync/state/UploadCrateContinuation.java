/*
 * Keeps the locals of a suspended Core.uploadCrate call across its suspension points:
 * invokeSuspend records the awaited outcome in input, sets the sign bit of labelBits and calls
 * uploadCrate again with this object as the only source of state.
 */
package app.sync.state;

import app.crypto.CryptoUtil;
import okio.Source;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.valsarex.SessionHolder;
import stasis.client_android.lib.model.core.CrateStorageReservation;
import stasis.client_android.lib.model.core.Manifest;

/**
 * Saved state for a suspended Core.uploadCrate call; the reservation, manifest and upload
 * must all survive each suspension.
 */
public final class UploadCrateContinuation extends ContinuationImpl {
   public int labelBits;
   public Object input;
   /**
    * Set once by the constructor. The fields after it start null and are assigned from outside
    * this class.
    */
   public final Core core;
   public SessionHolder context;
   public CrateStorageReservation reservation;
   public CryptoUtil owner;
   public Core store;
   public Manifest manifest;
   public Source upload;

   public UploadCrateContinuation(Core core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // All three leading arguments are null, so a resumed call depends entirely on the fields of
      // this object.
      return this.core.uploadCrate(null, null, null, this);
   }
}
