/*
 * Base for a context element tied to one fixed Key: it stores that key and hands plus, minusKey
 * and get to NetUtils, while fold handles this single element by itself.
 */
package context;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

import app.network.internal.NetUtils;

public abstract class AbstractElement implements Element {
  public final Key key;

  public AbstractElement(Key key) {
    this.key = key;
  }

  public final CoroutineContext plus(CoroutineContext other) {
    return NetUtils.plusContext(this, other);
  }

  public CoroutineContext minusKey(Key key) {
    return NetUtils.minusKey(this, key);
  }

  public Element get(Key key) {
    return NetUtils.getElement(this, key);
  }

  public final Key getKey() {
    return this.key;
  }

  /**
   * Calls operation exactly once, with initial and this element, and returns whatever it yields.
   */
  public final Object fold(Object initial, Function2 operation) {
    return operation.invoke(initial, this);
  }
}
