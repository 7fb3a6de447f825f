package app.cache;

import kotlin.jvm.functions.Function0;

/**
 * The common base of Success and Failure.
 */
public abstract class Result {
  public static final ResultFactory Companion = new ResultFactory();

  abstract public Result toSuccess();

  abstract public Object getOrThrow();

  abstract public Object getOrNull();

  /**
   * Takes only the failure branch. A Failure returns whatever it produces.
   */
  abstract public Object fold(Function0 onFailure);

  abstract public boolean isSuccess();

  abstract public boolean isFailure();
  
}
