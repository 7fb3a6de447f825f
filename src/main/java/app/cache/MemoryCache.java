/*
 * Holds values in a ConcurrentHashMap that ExpiringCache also reads and writes directly. Only save
 * can suspend, and it keeps its key and loader in a MemorySaveContinuation while the loader runs.
 * The other methods finish at once and ignore their continuation.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Keeps values in memory by key; save returns the held value or loads, keeps and returns a new one.
 */
public final class MemoryCache implements SuspendingStore {
   /**
    * ConcurrentHashMap holds no null keys or values, so get returning null always means the key is
    * absent.
    */
   public final ConcurrentHashMap entries = new ConcurrentHashMap();

   @Override
   public Object load(Continuation completion) {
      // Returns a copy, so callers can change it without touching the cache.
      return new LinkedHashMap(this.entries);
   }

   @Override
   public Object save(Object key, Function2 loader, Continuation completion) {
      MemorySaveContinuation continuation;
      if (completion instanceof MemorySaveContinuation && (((MemorySaveContinuation) completion).state & Integer.MIN_VALUE) != 0) {
         continuation = (MemorySaveContinuation) completion;
         continuation.state -= Integer.MIN_VALUE;
      } else {
         continuation = new MemorySaveContinuation(this, completion);
      }
      Object loaded;
      switch (continuation.state) {
         case 0: {
            // A held value is returned at once, and the loader is not called.
            Object existing = this.entries.get(key);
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
            ResultKt.throwOnFailure(loaded);
            break;
         default:
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      // A null result is passed back but not kept, so the next save for the key runs the loader
      // again.
      if (loaded != null) {
         this.entries.put(key, loaded);
      }
      return loaded;
   }

   @Override
   public Object remove(Object key, Continuation completion) {
      return this.entries.remove(key);
   }

   @Override
   public Object replace(Object key, Object value, Continuation completion) {
      // A null value removes the key; otherwise put returns the value it replaced, or null if
      // there was none.
      return value == null ? this.entries.remove(key) : this.entries.put(key, value);
   }

   @Override
   public Object flush(Continuation completion) {
      this.entries.clear();
      return kotlin.Unit.INSTANCE;
   }
}
