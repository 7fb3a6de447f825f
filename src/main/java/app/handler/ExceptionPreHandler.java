/*
 * Coroutine exception handler that, only on Android API 26 and 27, passes each coroutine exception
 * to the pre-handler that Thread exposes through a static getter found by reflection, and
 * otherwise does nothing. The getter is looked up on first use and cached in _preHandler, where
 * null means none could be used.
 */
package app.handler;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

public final class ExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Starts out pointing at this instance.
    private volatile Object _preHandler = this;

    /**
     * The superclass is always built with CoroutineExceptionHandler.Key.
     */
    public ExceptionPreHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // Looked up once; this instance in _preHandler means not looked up yet.
    private Method preHandler() {
        Object current = this._preHandler;
        if (current != this) {
            return (Method) current;
        }
        Method declared;
        try {
            declared = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Only a public static getter is kept, since it is later invoked with no receiver.
            if (!Modifier.isPublic(declared.getModifiers()) || !Modifier.isStatic(declared.getModifiers())) {
                declared = null;
            }
        } catch (Throwable e) {
            // Any lookup failure is cached as null too, so the lookup is not tried again.
            declared = null;
        }
        this._preHandler = declared;
        return declared;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Only Android 8.0 and 8.1 need the pre-handler called by hand.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method method = preHandler();
            Object handler = null;
            try {
                handler = method != null ? method.invoke(null) : null;
            } catch (ReflectiveOperationException e) {
                handler = null;
            }
            // A null or failed lookup, or a result of another type, fails this check, and then
            // nothing is called.
            if (handler instanceof Thread.UncaughtExceptionHandler) {
                ((Thread.UncaughtExceptionHandler) handler).uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
