package app.binding;

import android.view.View;

/**
 * Unlike the other bases it takes the binding component as a plain Object and lets callers choose
 * the third constructor argument.
 */
public abstract class AbstractGenericBinding extends Y.f_2 {

  public AbstractGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
