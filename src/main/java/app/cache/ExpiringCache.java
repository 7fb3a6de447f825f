/*
 * Wraps a MemoryCache, reading and writing its entries map directly, and pairs each stored key
 * with an expireAfter Job that drops the key once the expiration passes. stored and removed keep
 * expiries in step with the map. Each new store cancels the key's earlier Job, so only the latest
 * write's timer can remove the key, and each removal cancels the pending Job. Listeners run
 * synchronously in the calling thread, or inside the scope's coroutine when an entry expires.
 */
package app.cache;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * An in-memory store whose entries expire after the given duration. Listeners receive
 * (key, value) for every stored value and (key, null) when an entry expires or is removed.
 */
public final class ExpiringCache implements SuspendingStore {
   public final MemoryCache underlying;
   public final Duration expiration;
   public final CoroutineScope scope;
   /**
    * Copy-on-write, so a listener added or removed while notifyListeners runs does not break the
    * loop; each element is invoked as a Function2 of key and value.
    */
   public final List listeners = new CopyOnWriteArrayList();
   /**
    * The pending expiry Job for each key; an entry put into the map without stored() gets no Job
    * and never expires.
    */
   public final Map expiries = new ConcurrentHashMap();

   public ExpiringCache(MemoryCache underlying, Duration expiration, CoroutineScope scope) {
      this.underlying = underlying;
      this.expiration = expiration;
      this.scope = scope;
   }

   private void stored(Object key, Object value) {
      // put installs the new timer and hands back the old one, which is cancelled below, so
      // storing again restarts the full expiration. With 10 minutes, a value stored at minute 0
      // and replaced at minute 8 expires at minute 18.
      Job previous = (Job) this.expiries.put(key, ExpiryKt.expireAfter(this.scope, this.expiration, () -> {
         this.expiries.remove(key);
         // Notifies only if the entry was still present, so a key already removed is not reported
         // a second time.
         if (this.underlying.entries.remove(key) != null) {
            notifyListeners(key, null);
         }
         return Unit.INSTANCE;
      }));
      if (previous != null) {
         previous.cancel(null);
      }
      // Listeners hear of every stored value, replacements of an existing one included.
      notifyListeners(key, value);
   }

   private void removed(Object key) {
      Job previous = (Job) this.expiries.remove(key);
      if (previous != null) {
         previous.cancel(null);
      }
      // Notifies (key, null) even when the key had no entry.
      notifyListeners(key, null);
   }

   private void notifyListeners(Object key, Object value) {
      for (Object listener : this.listeners) {
         ((Function2) listener).invoke(key, value);
      }
   }

   @Override
   public Object load(Continuation completion) {
      // Schedules no timers and calls no listeners for what it returns.
      return this.underlying.load(completion);
   }

   @Override
   public Object save(Object key, Function2 loader, Continuation completion) {
      ExpiringSaveContinuation continuation;
      if (completion instanceof ExpiringSaveContinuation && (((ExpiringSaveContinuation) completion).state & Integer.MIN_VALUE) != 0) {
         continuation = (ExpiringSaveContinuation) completion;
         continuation.state -= Integer.MIN_VALUE;
      } else {
         continuation = new ExpiringSaveContinuation(this, completion);
      }
      Object loaded;
      switch (continuation.state) {
         case 0: {
            // Reads the map itself instead of calling underlying.save, so stored() can follow the
            // put. A hit neither restarts the timer nor notifies: stored at 0 with 5 minutes and
            // read at 4, it still expires at 5.
            Object existing = this.underlying.entries.get(key);
            if (existing != null) {
               return existing;
            }
            continuation.key = key;
            continuation.loader = loader;
            continuation.state = 1;
            loaded = loader.invoke(key, continuation);
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               return loaded;
            }
            break;
         }
         case 1:
            key = continuation.key;
            loaded = continuation.input;
            // A failed loader outcome is rethrown, leaving the map, the timers and the listeners
            // untouched.
            ResultKt.throwOnFailure(loaded);
            break;
         default:
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      // A null from the loader is returned without storing, scheduling or notifying.
      if (loaded != null) {
         this.underlying.entries.put(key, loaded);
         stored(key, loaded);
      }
      return loaded;
   }

   @Override
   public Object remove(Object key, Continuation completion) {
      Object previous = this.underlying.remove(key, completion);
      // Cancels the timer and notifies (key, null) whether or not the key was present.
      removed(key);
      return previous;
   }

   @Override
   public Object replace(Object key, Object value, Continuation completion) {
      // The underlying map changes first, so listeners see it already updated.
      Object previous = this.underlying.replace(key, value, completion);
      if (value == null) {
         removed(key);
      } else {
         stored(key, value);
      }
      return previous;
   }

   @Override
   public Object flush(Continuation completion) {
      // Cancels each key's timer and notifies (key, null) before the underlying map is cleared.
      for (Object key : this.underlying.entries.keySet()) {
         removed(key);
      }
      return this.underlying.flush(completion);
   }
}
