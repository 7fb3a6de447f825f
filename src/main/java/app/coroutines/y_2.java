package app.coroutines;

public abstract class y_2 {
    public static final A_2 a;

    static {
        // Static reads kept for their class initialization.
        int initTrigger = d4.s_2.a;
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
        A_2 delay;
        if (enabled) {
            f4.e_2 scheduler = E_2.a;
            Z3.d_2 handler = d4.n_2.a;
            delay = handler;
            Z3.d_2 immediate = handler.f;
            // Falls back to x_2.k when the handler is null.
            if (delay == null) {
                delay = x_2.k;
            }
        } else {
            delay = x_2.k;
        }
        a = delay;
    }
}
