/*
 * Unwraps a Result that is nested inside another Result.
 */
package app.cache;

import kotlin.NoWhenBranchMatchedException;

public final class ResultFactory {

   /**
    * A Failure becomes a new Failure with the same exception. A Success is expected to hold a
    * Result and that inner value is returned by cast, so Success(Success(x)) gives Success(x) and
    * Success(null) gives null. A value that is not a Result throws ClassCastException.
    */
   public static Result normalize(Result raw) {
      Object failure = null;
      Object value = null;
      if (raw instanceof Failure) {
         Throwable exception = ((Failure)raw).exception;
         failure = new Failure(exception);
      } else {
         if (!(raw instanceof Success)) {
            throw new NoWhenBranchMatchedException();
         }

         value = ((Success)raw).value;
      }

      Result result;
      if (failure != null) {
         result = (Result)failure;
      } else {
         result = (Result)value;
      }

      return result;
   }
}
