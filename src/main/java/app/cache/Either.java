/*
 * A two-sided value, sealed to the Left and Right subclasses.
 */
package app.cache;

public abstract sealed class Either<L, R> permits Left, Right {
  public abstract R getRight();
  
  public abstract L getLeft();
  
}
