/*
 * The failed case of Result, carrying a Throwable. getOrNull yields null, fold returns the
 * fallback's value, and getOrThrow rethrows the stored exception, checked or not.
 */
package app.cache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Failure<T> extends Result<T> {
   public final Throwable exception;

   public Failure(Throwable exception) {
      this.exception = exception;
   }

   @Override
   public Result toSuccess() {
      Throwable exception = this.exception;
      // The exception itself becomes the success value, so a failure can be handled as an ordinary
      // result.
      return new Success(exception);
   }

   @Override
   public T getOrThrow() {
      throw sneakyThrow(this.exception);
   }

   @Override
   public T getOrNull() {
      return null;
   }

   @Override
   public T fold(Function0<? extends T> onFailure) {
      return onFailure.invoke();
   }

   @Override
   public boolean isSuccess() {
      return false;
   }

   @Override
   public boolean isFailure() {
      return true;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Failure)) {
         return false;
      } else {
         Failure failure = (Failure)other;
         return Intrinsics.areEqual(this.exception, failure.exception);
      }
   }

   @Override
   public int hashCode() {
      return this.exception.hashCode();
   }

   public String toString() {
      return "Failure(exception=" + this.exception + ")";
   }

   // Rethrows a checked or unchecked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, the cast is never checked and the original throwable propagates
      // unchanged; the RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
