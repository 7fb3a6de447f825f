package app.cache;

/**
 * A two-sided value. The getter for the side that is not held returns null.
 */
public abstract class Either<L, R> {
  public abstract R getRight();
  
  public abstract L getLeft();
  
}
