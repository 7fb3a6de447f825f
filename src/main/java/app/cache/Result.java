/*
 * Sealed success-or-failure container with exactly two cases, Success and Failure. Static helpers
 * build either case, and flatten removes one level of nesting by delegating to ResultFactory.
 */
package app.cache;

import kotlin.jvm.functions.Function0;

public abstract sealed class Result<T> permits Success, Failure {
  public static final ResultFactory Companion = new ResultFactory();

  /**
   * The inner result of a nested one; see ResultFactory.normalize.
   */
  public static <T> Result<T> flatten(Result<? extends Result<T>> nested) {
    return ResultFactory.normalize(nested);
  }

  /**
   * The form Kotlin callers write, Result.Success(value) and Result.Failure(exception).
   */
  public static <T> Success<T> Success(T value) {
    return new Success<>(value);
  }

  public static <T> Failure<T> Failure(Throwable exception) {
    return new Failure<>(exception);
  }

  /**
   * For a Failure, the Success returned holds the exception itself as its value.
   */
  abstract public Result toSuccess();

  abstract public T getOrThrow();

  abstract public T getOrNull();

  abstract public T fold(Function0<? extends T> onFailure);

  abstract public boolean isSuccess();

  abstract public boolean isFailure();
  
}
