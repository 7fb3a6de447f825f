/*
 * Holds one value as the left side of an Either: getLeft returns it and getRight is always null.
 * Equality and hash depend only on that value; two null values are equal, and null hashes to 0.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

/**
 * The left side of Either.
 */
public final class Left<L, R> extends Either<L, R> {
   public final L value;

   public Left(L value) {
      this.value = value;
   }

   @Override
   public R getRight() {
      return null;
   }

   @Override
   public L getLeft() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || (other instanceof Left && Intrinsics.areEqual(this.value, ((Left) other).value));
   }

   @Override
   public int hashCode() {
      return this.value == null ? 0 : this.value.hashCode();
   }

   public String toString() {
      return "Left(value=" + this.value + ")";
   }
}
