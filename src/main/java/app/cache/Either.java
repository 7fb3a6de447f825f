package app.cache;

/**
 * A two-sided value. The getter for the side that is not held returns null.
 */
public abstract class Either {
  public abstract Object getRight();
  
  public abstract Object getLeft();
  
}
