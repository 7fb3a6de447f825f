package app.ui.endicon;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import g0.c0_2;
import g0.k0_2;
import g0.n0_2;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

// Shared deferred task; kind selects which target type and action apply.
public final class DeferredRunnable implements Runnable {
    /**
     * Same pairing rule as the listeners: kind selects the cast applied to target and the work
     * done when the task runs.
     */
    public final int kind;

    public final Object target;

    public DeferredRunnable(int i2, Object obj){
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public void run(){
        int i2 = kind;
        Object obj = target;
        switch (i2){
            case 0:
                ((ClearTextEndIconDelegate) obj).setEndIconShown(true);
                return;
            case 1:
                AutoCompleteEndIconDelegate autoCompleteEndIconDelegate = (AutoCompleteEndIconDelegate) obj;
                // Reads the popup's real state at run time, so the tracked flag matches the popup
                // even after a delayed post.
                boolean isPopupShowing = autoCompleteEndIconDelegate.autoCompleteTextView.isPopupShowing();
                autoCompleteEndIconDelegate.setDropdownShowing(isPopupShowing);
                autoCompleteEndIconDelegate.dropdownPopupShowing = isPopupShowing;
                return;
            case 2:
                ((TextInputLayout) obj).e.requestLayout();
                return;
            case 3:
                ((g.i) obj).invalidateOptionsMenu();
                return;
            case 4:
                a.j_2 reporter = (a.j_2) obj;
                // One-shot: the stored runnable runs at most once and is cleared afterwards. A
                // null runnable does nothing.
                Runnable runnable = reporter.c;
                if (runnable != null) {
                    runnable.run();
                    reporter.c = null;
                    return;
                }
                return;
            case 5:
                a.l_2.a((a.l_2) obj);
                return;
            case 6:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) obj;
                int resumedCount = processLifecycleOwner.c;
                LifecycleRegistry registry = processLifecycleOwner.g;
                // ON_PAUSE is dispatched only when c is 0. ON_STOP also needs b to be 0 and d to
                // be set, so a stop never comes before its pause.
                if (resumedCount == 0) {
                    processLifecycleOwner.d = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.b == 0 && processLifecycleOwner.d) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.e = true;
                    return;
                }
                return;
            case 7:
                c0.r_2 loader = (c0.r_2) obj;
                Object lock = loader.d;
                synchronized (lock) {
                    // Nothing is fetched when no callback is registered.
                    if (loader.h_2 == null) {
                        return;
                    }
                }
                try {
                    L.i fontInfo = loader.c();
                    int resultCode = fontInfo.e;
                    if (resultCode == 2) {
                        synchronized (lock) {
                        }
                    }
                    // Any result other than 0 throws. The outer catch reports it through R, so the
                    // callback gets exactly one outcome.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    B.j_2 metadataRepo;
                    try {
                        Method method = K.i.b;
                        // Both trace sections end in finally blocks, so they stay balanced even
                        // when opening the file or building the repo throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Typeface typeface = G.g_2.a.n(loader.a, new L.i[]{fontInfo}, 0);
                        MappedByteBuffer buffer = N2.D_2.N(loader.a, fontInfo.a);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new B.j_2(typeface, Q4.e_2.Q(buffer));
                        } finally {
                            Method method2 = K.i.b;
                            Trace.endSection();
                        }
                    } finally {
                        Method method3 = K.i.b;
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was loading.
                    synchronized (loader.d) {
                        p4.l_2 callback = loader.h_2;
                        if (callback != null) {
                            callback.S(metadataRepo);
                        }
                    }
                    // b() runs on both the success path and the failure path.
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.d) {
                        p4.l_2 callback = loader.h_2;
                        if (callback != null) {
                            callback.R(th);
                        }
                    }
                    loader.b();
                }
                return;
            case 8:
                EditText editText = (EditText) obj;
                editText.requestFocus();
                // Showing the keyboard is posted (case 16) so that it runs after the focus request
                // has taken effect.
                editText.post(new DeferredRunnable(16, editText));
                return;
            case 9:
                I2.s_2 seekCancelLambda = (I2.s_2) obj;
                H2.a_2 cancel = (H2.a_2) seekCancelLambda.b;
                if (cancel != null) {
                    cancel.b();
                }
                return;
            case 10:
                c0_2.a((ArrayList) obj, 4);
                return;
            case 11:
                g0.o_2 controller = (g0.o_2) obj;
                if (FragmentManager.N(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                Iterator it2 = ((ArrayList) controller.c).iterator();
                while (it2.hasNext()) {
                    g0.p_2 operation = (g0.p_2) it2.next();
                    ((n0_2) operation.b).c(controller);
                }
                return;
            case 12:
                Fragment fragment = (Fragment) obj;
                k0_2 stateManager = fragment.S;
                Bundle bundle = fragment.e;
                // The saved bundle is handed over once and then dropped, so a later run cannot
                // restore stale state.
                stateManager.f.Z(bundle);
                fragment.e = null;
                return;
            case 13:
                Iterator it3 = ((FragmentManager) obj).n.iterator();
                while (it3.hasNext()) {
                    ((q0.i) it3.next()).getClass();
                }
                return;
            case 14:
                ((CarouselLayoutManager) obj).p0();
                return;
            case 15:
                Handler handler = (h6.c_2) obj;
                Message obtainMessage = handler.obtainMessage();
                obtainMessage.obj = new h6.e_2(false);
                handler.sendMessage(obtainMessage);
                return;
            case 16:
                View view = (View) obj;
                ((InputMethodManager) E.b_2.b(view.getContext(), InputMethodManager.class)).showSoftInput(view, 1);
                return;
            case 17:
                p1.w_2 pending = (p1.w_2) obj;
                r1.d_2 listener = (r1.d_2) pending.a;
                if (listener != null) {
                    listener.b((r1.b_2) pending.b, (View) pending.c, true);
                    return;
                }
                return;
            case 18:
                w0.A_2 client = (w0.A_2) obj;
                boolean active = client.c > 0;
                // The flag is claimed even when c is 0, so the block launches only on the first
                // run, and only if c > 0 at that moment.
                if (client.o.compareAndSet(false, true) && active) {
                    Y3.u_2 scope = client.l.d();
                    w0.B_2 block = new w0.B_2(client, null);
                    Y3.w_2.l(scope, client.r, block, 2);
                    return;
                }
                return;
            default:
                d1.e_2 tracker = (d1.e_2) obj;
                // While the drag helper is still settling, tracker.a is called again with the same
                // target. Once it has stopped, the state is set only when i is 2.
                tracker.c = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.e;
                X.e_2 dragHelper = sideSheetBehavior.j;
                if (dragHelper != null) {
                    boolean settling = dragHelper.g();
                    int targetState = tracker.b;
                    if (settling) {
                        tracker.a(targetState);
                        return;
                    } else if (sideSheetBehavior.i == 2) {
                        sideSheetBehavior.x(targetState);
                        return;
                    } else {
                        return;
                    }
                } else if (sideSheetBehavior.i == 2) {
                    sideSheetBehavior.x(tracker.b);
                    return;
                } else {
                    return;
                }
        }
    }
}
