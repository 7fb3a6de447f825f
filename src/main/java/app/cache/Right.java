/*
 * The right-hand case of Either, holding one value in three fields that all receive it. getLeft
 * always returns null.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

public final class Right<L, R> extends Either<L, R> {
   public final R value;
   public final Object orNull;
   public final R right;

   public Right(R value) {
      this.value = value;
      this.orNull = value;
      this.right = value;
   }

   @Override
   public R getRight() {
      return this.right;
   }

   @Override
   public L getLeft() {
      return null;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Right)) {
         return false;
      } else {
         Right right = (Right)other;
         return Intrinsics.areEqual(this.value, right.value);
      }
   }

   @Override
   public int hashCode() {
      // A null value hashes to 0, which is consistent with Intrinsics.areEqual treating two nulls
      // as equal.
      Object value = this.value;
      if (value == null) {
         return 0;
      } else {
         return value.hashCode();
      }
   }

   public String toString() {
      return "Right(value=" + this.value + ")";
   }
}
