package app.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The successful outcome, carrying its value.
 */
public final class Success extends Result {
   public final Object value;

   public Success(Object value) {
      this.value = value;
   }

   @Override
   public Result toSuccess() {
      return this;
   }

   @Override
   public Object getOrThrow() {
      return this.value;
   }

   @Override
   public Object getOrNull() {
      return this.value;
   }

   @Override
   public Object fold(Function0 onFailure) {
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
