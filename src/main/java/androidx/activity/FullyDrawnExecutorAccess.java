package androidx.activity;

/** The runnable that a ComponentActivity's fully-drawn executor holds until the next frame. */
public final class FullyDrawnExecutorAccess {
    private FullyDrawnExecutorAccess() {
    }

    public static Runnable currentRunnable(Object executor) {
        return ((ComponentActivity.ReportFullyDrawnExecutorImpl) executor).getCurrentRunnable();
    }

    public static void setCurrentRunnable(Object executor, Runnable runnable) {
        ((ComponentActivity.ReportFullyDrawnExecutorImpl) executor).setCurrentRunnable(runnable);
    }
}
