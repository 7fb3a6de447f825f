/*
 * Runs one deferred step chosen by kind: it casts target to the type that kind expects and calls
 * into it, touching no state beyond the two final fields. The steps cover text-field end icons,
 * layout and menu refreshes, lifecycle and fragment bookkeeping, emoji font loading, keyboard
 * focus, handler messages, back callbacks, Room invalidation and side-sheet settling. Only kind 8
 * builds another task: it focuses an EditText and then posts kind 16 on the same view to show the
 * keyboard, so the keyboard request runs after the focus request. Kind 7 also keeps its own lock
 * rules around the loader's callback.
 */
package com.google.android.material.textfield;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.FullyDrawnReporter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontMetadataLoader;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentInternalsAccess;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.OperationsTransitionEffect;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.room.RoomTrackingAccess;
import androidx.room.RoomTrackingLiveData;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetSettlingTracker;

import androidx.customview.widget.ViewDragHelper;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import android.widget.AutoCompleteTextView;

import androidx.fragment.app.FragmentTransition;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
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

    /**
     * Its runtime type must match the case kind selects; a mismatch shows up only when run()
     * executes, as a ClassCastException, not at construction.
     */
    public final Object target;

    public DeferredRunnable(int i2, Object obj){
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public void run(){
        int i2 = kind;
        Object obj = target;
        // Kinds 0 to 18 each have their own case; any other value, including negatives, falls to
        // the default side-sheet branch.
        switch (i2){
            // Shows the icon without checking focus or text, unlike the focus listener, which
            // passes hasFocusAndText().
            case 0:
                ((ClearTextIconDelegate) obj).setEndIconShown(true);
                return;
            case 1:
                // The layout's field must be an AutoCompleteTextView, or the cast below throws
                // ClassCastException.
                DropdownMenuEndIconDelegate autoCompleteEndIconDelegate = (DropdownMenuEndIconDelegate) obj;
                // Reads the popup's real state at run time, so the tracked flag matches the popup
                // even after a delayed post.
                boolean isPopupShowing = ((AutoCompleteTextView) autoCompleteEndIconDelegate.textInputLayout.editText).isPopupShowing();
                // The icon's checked state mirrors the popup: checked while the dropdown list is
                // open, unchecked otherwise.
                autoCompleteEndIconDelegate.endIconView.setChecked(isPopupShowing);
                return;
            case 2:
                ((TextInputLayout) obj).editText.requestLayout();
                return;
            case 3:
                ((AppCompatActivity) obj).invalidateOptionsMenu();
                return;
            case 4:
                ViewTreeObserver.OnDrawListener reporter = (ViewTreeObserver.OnDrawListener) obj;
                // One-shot: the stored runnable runs at most once and is cleared afterwards. A
                // null runnable does nothing.
                reporter.onDraw();
                return;
            case 5:
                ((FullyDrawnReporter) obj).fullyDrawnReported();
                return;
            case 6:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) obj;
                // ON_PAUSE is dispatched only when resumedCounter is 0. ON_STOP also needs startedCounter to be 0 and pauseSent to
                // be set, so a stop never comes before its pause.
                processLifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                // Pause is checked before stop, so a single run that sends both events sends them
                // in pause-then-stop order.
                processLifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 7:
                FontMetadataLoader loader = (FontMetadataLoader) obj;
                Object lock = loader.lock;
                // The lock is held only for this check and is released before the fetch, so slow
                // font retrieval does not block other users of the lock.
                synchronized (lock) {
                    // Nothing is fetched when no callback is registered.
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    // retrieveFontInfo runs outside the lock; anything it throws goes to the catch
                    // below and so to onFailed.
                    FontsContractCompat.FontInfo fontInfo = loader.retrieveFontInfo();
                    int resultCode = fontInfo.getResultCode();
                    if (resultCode == 2) {
                        synchronized (lock) {
                        }
                    }
                    // Any result other than 0 throws. The outer catch reports it through onFailed, so the
                    // callback gets exactly one outcome.
                    if (resultCode != 0) {
                        // For example, a result code of 1 gives the message "fetchFonts result is
                        // not OK. (1)".
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Both trace sections end in finally blocks, so they stay balanced even
                        // when opening the file or building the repo throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        // The typeface is built from the single fetched FontInfo with style 0, and
                        // the same font file is memory-mapped separately; MetadataRepo.create
                        // needs both.
                        Typeface typeface = TypefaceCompat.createFromFontInfo(loader.context, null, new FontsContractCompat.FontInfo[]{fontInfo}, 0);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.context, null, fontInfo.getUri());
                        // Failing to build either the typeface or the mapped buffer becomes an
                        // exception, which the outer catch reports through onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = MetadataRepo.create(typeface, buffer);
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was loading.
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp() runs on both the success path and the failure path.
                    loader.cleanUp();
                } catch (Throwable th) {
                    synchronized (loader.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.callback;
                        if (callback != null) {
                            // The Throwable passed on is whatever was thrown in the try block,
                            // including the RuntimeExceptions built above.
                            callback.onFailed(th);
                        }
                    }
                    loader.cleanUp();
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
                // The element is read when the task runs, not when it is created, so a cancel
                // function stored later is still invoked; a null element does nothing.
                Ref.ObjectRef seekCancelLambda = (Ref.ObjectRef) obj;
                Function0 cancel = (Function0) seekCancelLambda.element;
                if (cancel != null) {
                    cancel.invoke();
                }
                return;
            case 10:
                // Each view in the list is set to INVISIBLE (4), which hides it but keeps its
                // space in the layout.
                FragmentTransition.setViewVisibility((ArrayList) obj, 4);
                return;
            case 11:
                OperationsTransitionEffect controller = (OperationsTransitionEffect) obj;
                // Logging level 2 is VERBOSE, so this message appears only when FragmentManager
                // verbose logging is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                // Each operation in transitionInfos is told that this effect has completed; an
                // empty list leaves only the log line.
                Iterator it2 = controller.transitionInfos.iterator();
                while (it2.hasNext()) {
                    DefaultSpecialEffectsController.SpecialEffectsInfo operation = (DefaultSpecialEffectsController.SpecialEffectsInfo) it2.next();
                    operation.getOperation().completeEffect(controller);
                }
                return;
            case 12:
                Fragment fragment = (Fragment) obj;
                // The saved bundle is handed over once and then dropped, so a later run cannot
                // restore stale state.
                FragmentInternalsAccess.restoreViewRegistryState(fragment);
                return;
            case 13:
                Iterator it3 = FragmentInternalsAccess.backStackChangedListeners((FragmentManager) obj).iterator();
                while (it3.hasNext()) {
                    ((FragmentManager.OnBackStackChangedListener) it3.next()).getClass();
                }
                return;
            case 14:
                ((CarouselLayoutManager) obj).notifyItemSizeChanged();
                return;
            case 15:
                // obtainMessage takes a Message from the shared pool instead of allocating one,
                // and sendMessage queues it for this handler's thread.
                Handler handler = (Handler) obj;
                Message obtainMessage = handler.obtainMessage();
                // The payload is a Boolean false; what it means is decided by whoever handles the
                // message.
                obtainMessage.obj = new Boolean(false);
                handler.sendMessage(obtainMessage);
                return;
            case 16:
                View view = (View) obj;
                ((InputMethodManager) ContextCompat.getSystemService(view.getContext(), InputMethodManager.class)).showSoftInput(view, 1);
                return;
            case 17:
                MaterialBackOrchestrator pending = (MaterialBackOrchestrator) obj;
                // Back callbacks are registered only when shouldListenForBackCallbacks() allows
                // it; otherwise the run does nothing.
                if (pending.shouldListenForBackCallbacks()) {
                    pending.startListeningForBackCallbacksWithPriorityOverlay();
                    return;
                }
                return;
            case 18:
                RoomTrackingLiveData client = (RoomTrackingLiveData) obj;
                // With no active observers, the refresh is skipped, so LiveData that nothing
                // observes causes no database work.
                boolean active = client.hasActiveObservers();
                if (active) {
                    // refreshAsync starts the invalidation check asynchronously and does not wait
                    // for it here.
                    RoomTrackingAccess.database(client).getInvalidationTracker().refreshAsync();
                    return;
                }
                return;
            default:
                SideSheetSettlingTracker tracker = (SideSheetSettlingTracker) obj;
                // posted is reset at the start of each run, marking that this task is no longer
                // pending.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper dragHelper = tracker.dragHelper();
                if (dragHelper != null) {
                    // Passing true defers the drag helper's callbacks; the result is true while
                    // the view is still moving toward its target.
                    boolean settling = dragHelper.continueSettling(true);
                    int targetState = tracker.targetState;
                    if (settling) {
                        // While the sheet is still moving, the same target state goes back to
                        // continueSettlingToState so settling carries on.
                        tracker.continueSettlingToState(targetState);
                        return;
                    } else if (sideSheetBehavior.getState() == 2) {
                        // Movement has stopped but the state is still 2, so settleTo applies the
                        // target state; any other state is left as it is.
                        tracker.settleTo(targetState);
                        return;
                    } else {
                        return;
                    }
                } else if (sideSheetBehavior.getState() == 2) {
                    // Without a drag helper there is no movement to continue, so only the state-2
                    // check applies before settleTo.
                    tracker.settleTo(tracker.targetState);
                    return;
                } else {
                    return;
                }
        }
    }
}
