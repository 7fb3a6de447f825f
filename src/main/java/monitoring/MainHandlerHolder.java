/*
 * Each holder creates its handler once, bound to the main looper, so posted work runs on the UI
 * thread.
 */
package monitoring;

import android.os.Handler;
import android.os.Looper;

/** The handler of the main thread, where debounced work is posted (and removed from once it is done). */
public final class MainHandlerHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
