/*
 * Chooses the single Delay this class exposes, once at class initialization. It takes the Android
 * main dispatcher when the system property asks for it, and DefaultExecutor otherwise.
 */
package app.coroutines;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class DefaultDelay {
    public static final Delay delay;

    static {
        // Static reads kept for their class initialization.
        int initTrigger = SystemPropsKt.getAVAILABLE_PROCESSORS();
        boolean enabled;
        String property = null;
        try {
            // Under a security manager the read may throw SecurityException; catching it keeps
            // class initialization from failing.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        // A missing property, or a read blocked by SecurityException, leaves the flag false and
        // selects DefaultExecutor.INSTANCE.
        if (property != null) {
            // Only "true", in any letter case, enables it; "1" or "yes" parse as false.
            enabled = Boolean.parseBoolean(property);
        } else {
            enabled = false;
        }
        Delay chosen;
        if (enabled) {
            DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
            // The loaded Main dispatcher must be a HandlerContext, as on Android; anything else
            // throws ClassCastException during initialization.
            HandlerContext handler = (HandlerContext) MainDispatcherLoader.dispatcher;
            chosen = handler;
            HandlerContext immediate = handler.getImmediate();
            // Falls back to DefaultExecutor.INSTANCE when the handler is null.
            if (chosen == null) {
                chosen = DefaultExecutor.INSTANCE;
            }
        } else {
            chosen = DefaultExecutor.INSTANCE;
        }
        delay = chosen;
    }
}
