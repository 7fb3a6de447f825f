/*
 * Reaches private members of BottomSheetDialog, its nested EdgeToEdgeCallback class and
 * BottomSheetBehavior through reflection, looking each up by exact name and calling setAccessible
 * first. It reads the dialog's callback and bottom sheet view and the behaviour's callback list,
 * replaces the callback, builds a new one with given insets and sets a callback's window. Any
 * lookup or access failure, a renamed member for one, surfaces as an unchecked
 * IllegalStateException wrapping the ReflectiveOperationException.
 */
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The private edge-to-edge state of a BottomSheetDialog (its insets callback and the behaviour's callback list), for
 * the copy of the dialog's insets listener (MultiRoleAdapter).
 */
public final class BottomSheetDialogAccess {
    /**
     * Binary name of the nested class, with $ between outer and nested class as Class.forName
     * expects.
     */
    private static final String CALLBACK_CLASS = "com.google.android.material.bottomsheet.BottomSheetDialog$EdgeToEdgeCallback";

    private BottomSheetDialogAccess() {
    }

    public static BottomSheetBehavior.BottomSheetCallback edgeToEdgeCallback(BottomSheetDialog dialog) {
        // Null when the dialog holds no callback; the cast fails if the field holds another type.
        return (BottomSheetBehavior.BottomSheetCallback) read(BottomSheetDialog.class, "edgeToEdgeCallback", dialog);
    }

    public static void setEdgeToEdgeCallback(BottomSheetDialog dialog, BottomSheetBehavior.BottomSheetCallback callback) {
        try {
            Field field = BottomSheetDialog.class.getDeclaredField("edgeToEdgeCallback");
            field.setAccessible(true);
            field.set(dialog, callback);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new edge-to-edge callback for the dialog's bottom sheet with these insets. */
    public static BottomSheetBehavior.BottomSheetCallback newEdgeToEdgeCallback(BottomSheetDialog dialog, WindowInsetsCompat insets) {
        try {
            // Matched by the exact parameter list (View, WindowInsetsCompat); an exception thrown
            // by the constructor arrives as InvocationTargetException and is wrapped like the
            // rest.
            Constructor<?> constructor = Class.forName(CALLBACK_CLASS).getDeclaredConstructor(View.class, WindowInsetsCompat.class);
            constructor.setAccessible(true);
            // The sheet view passed in is whatever the dialog's private field holds at this
            // moment.
            View bottomSheet = (View) read(BottomSheetDialog.class, "bottomSheet", dialog);
            return (BottomSheetBehavior.BottomSheetCallback) constructor.newInstance(bottomSheet, insets);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setWindow(BottomSheetBehavior.BottomSheetCallback callback, Window window) {
        try {
            // invoke throws IllegalArgumentException, which is not caught here, if callback is not
            // an instance of the nested class.
            Method method = Class.forName(CALLBACK_CLASS).getDeclaredMethod("setWindow", Window.class);
            method.setAccessible(true);
            method.invoke(callback, window);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<BottomSheetBehavior.BottomSheetCallback> callbacks(BottomSheetBehavior<?> behavior) {
        // The behaviour's own list is returned, not a copy, so changes made through it reach the
        // behaviour's field.
        return (List<BottomSheetBehavior.BottomSheetCallback>) read(BottomSheetBehavior.class, "callbacks", behavior);
    }

    private static Object read(Class<?> owner, String name, Object target) {
        try {
            // getDeclaredField looks only in owner, not its superclasses, so owner must be the
            // declaring class.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
