/*
 * Store contract in Kotlin's compiled suspend form: each operation takes a Continuation and
 * returns an Object. It covers loading, saving a key through a loader function, removing,
 * replacing and flushing.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingStore {
   public abstract Object load(Continuation completion);

   public abstract Object save(Object key, kotlin.jvm.functions.Function2 loader, Continuation completion);

   public abstract Object remove(Object key, Continuation completion);

   public abstract Object replace(Object key, Object value, Continuation completion);

   public abstract Object flush(Continuation completion);
}
