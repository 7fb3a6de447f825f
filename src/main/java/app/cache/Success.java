/*
 * The success side of Result. getOrThrow, getOrNull and fold all return the value, and fold never
 * calls its failure branch. isSuccess is true, and toSuccess returns the same instance. Equality
 * and hash depend only on the value, and a null value hashes to 0.
 */
package app.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The successful outcome, carrying its value.
 */
public final class Success<T> extends Result<T> {
   public final T value;

   public Success(T value) {
      this.value = value;
   }

   @Override
   public Result toSuccess() {
      return this;
   }

   @Override
   public T getOrThrow() {
      return this.value;
   }

   @Override
   public T getOrNull() {
      return this.value;
   }

   @Override
   public T fold(Function0<? extends T> onFailure) {
      return this.value;
   }

   @Override
   public boolean isSuccess() {
      return true;
   }

   @Override
   public boolean isFailure() {
      return false;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || (other instanceof Success && Intrinsics.areEqual(this.value, ((Success) other).value));
   }

   @Override
   public int hashCode() {
      return this.value == null ? 0 : this.value.hashCode();
   }

   public String toString() {
      return "Success(value=" + this.value + ")";
   }
}
