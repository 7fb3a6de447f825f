package app.coroutines;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class y_2 {
    public static final Delay a;

    static {
        // Static reads kept for their class initialization.
        int initTrigger = SystemPropsKt.getAVAILABLE_PROCESSORS();
        boolean enabled;
        String str = null;
        try {
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        // A missing property, or a read blocked by SecurityException, leaves the flag false and
        // selects x_2.k.
        if (str != null) {
            enabled = Boolean.parseBoolean(str);
        } else {
            enabled = false;
        }
        Delay delay;
        if (enabled) {
            DefaultScheduler scheduler = DefaultScheduler.INSTANCE;
            HandlerContext handler = (HandlerContext) MainDispatcherLoader.dispatcher;
            delay = handler;
            HandlerContext immediate = handler.getImmediate();
            // Falls back to x_2.k when the handler is null.
            if (delay == null) {
                delay = DefaultExecutor.INSTANCE;
            }
        } else {
            delay = DefaultExecutor.INSTANCE;
        }
        a = delay;
    }
}
