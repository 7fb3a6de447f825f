/*
 * Lets ServerSession.listDevices continue after each suspension by re-entering it with this
 * object.
 */
package app.sync.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.List;

/**
 * Saved state for a suspended ServerSession.listDevices call; iterator and devices persist across
 * suspension points.
 */
public final class ListDevicesContinuation extends ContinuationImpl {
   /**
    * This class never advances the iterator; it only keeps it.
    */
   public Iterator iterator;
   /**
    * OR-ing in the sign bit leaves the lower bits unchanged.
    */
   public int labelBits;
   public List devices;
   public Object input;
   public final ServerSession core;

   /**
    * completion receives the final outcome of listDevices.
    */
   public ListDevicesContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // listDevices takes only the continuation, so its position in the list must already be held
      // here.
      return this.core.listDevices(this);
   }
}
