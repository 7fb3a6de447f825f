/*
 * Update function that CachedValueReference passes to AtomicReference.updateAndGet; it reads the
 * owner's lastValue and its create and release callbacks.
 */
package app.cache;

import java.util.function.UnaryOperator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Builds the cached value for a new source and releases the one built for the previous source.
public final class ValueMerger implements UnaryOperator {
   public final CachedValueReference owner;
   public final Object value;

   public ValueMerger(CachedValueReference owner, Object value) {
      this.owner = owner;
      this.value = value;
   }

   @Override
   public Object apply(Object current) {
      Object lastSource = this.owner.lastValue.get();
      Object value = this.value;
      Function1 onCreate = this.owner.onCreate;
      Function1 onRelease = this.owner.onRelease;
      // With nothing cached, an object is built for the new source. If something is cached but the
      // source differs from lastValue, the old object is released and a new one is built; the same
      // source keeps the current object. updateAndGet may re-apply this under contention, so the
      // callbacks can run more than once.
      if (current == null) {
         current = onCreate.invoke(value);
      } else if (!Intrinsics.areEqual(lastSource, value)) {
         onRelease.invoke(current);
         current = onCreate.invoke(value);
      }

      return current;
   }
}
