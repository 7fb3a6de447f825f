package app.coroutines;

import I2.Intrinsics;

import d4.b_2;
import d4.g_2;

import context.AbstractCoroutineContextElement;
import context.CoroutineContext;
import context.Element;
import context.EmptyCoroutineContext;
import context.Key;
import context.d_2;
import context.e_2;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements e_2 {
    public static final q_2 Key = new q_2(d_2.b, new O5.b_2(9));

    public CoroutineDispatcher() {
        super(d_2.b);
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    @Override
    public final Element get(Key key) {
        Intrinsics.e(key, "key");
        if (key instanceof q_2) {
            q_2 contextKey = (q_2) key;
            Key ownKey = b;
            // A q_2 key matches when it is this element's own key, or when its field c holds that
            // key. The element is then whatever contextKey.b returns for this.
            if (ownKey == contextKey || contextKey.c == ownKey) {
                Element element = (Element) contextKey.b.v(this);
                // If contextKey.b returns null, the key does not match and lookup falls through to
                // null.
                if (element != null) {
                    return element;
                }
            }
        } else if (d_2.b == key) {
            return this;
        }
        return null;
    }

    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        // Every dispatcher except a k0_2 reports that dispatch is needed.
        return true ^ (this instanceof k0_2);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.e(key, "key");
        if (key instanceof q_2) {
            q_2 contextKey = (q_2) key;
            Key ownKey = b;
            // This follows the same match rule as get. A match removes this element and leaves the
            // empty context; any other key leaves the context unchanged.
            if (ownKey == contextKey || contextKey.c == ownKey) {
                Element element = (Element) contextKey.b.v(this);
                if (element != null) {
                    return EmptyCoroutineContext.INSTANCE;
                }
            }
        } else if (d_2.b == key) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }

    public CoroutineDispatcher limitedParallelism(int i) {
        // b_2.a runs on the requested count before the g_2 wrapper is built.
        b_2.a(i);
        return new g_2(this, i);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + w_2.h(this);
    }
}
