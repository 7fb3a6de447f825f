package app.sync.state;

import coroutine.Continuation;

/**
 * Saved state for a suspended ServerSession.updateLastSeen call.
 */
public final class EntryLookupContinuation extends Continuation {
   public int labelBits;
   public Object input;
   public Object result;
   public final ServerSession core;

   public EntryLookupContinuation(ServerSession core, Continuation completion) {
      super(completion);
      this.core = core;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      // the sign bit marks this call as a resumption
      this.labelBits |= Integer.MIN_VALUE;
      // The id and instant arguments are both null, so the resumed call relies on this object
      // alone.
      return this.core.updateLastSeen(null, null, this);
   }
}
