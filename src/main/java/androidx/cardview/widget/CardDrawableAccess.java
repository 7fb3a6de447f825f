/*
 * Gives other packages access to CardView's rounded background drawable. This covers the static
 * padding sums of RoundRectDrawableWithShadow, the drawable's padding and radius, any field it
 * declares (read or written by name), and its private bounds update. Each reflective helper looks
 * up its member on every call, caches nothing, and wraps lookup failures in IllegalStateException.
 */
package androidx.cardview.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The state of CardView's rounded background (RoundRectDrawable) and the shadow padding sums, for the copy of the
 * card's elevation update (SharedUiHelpers.setCardRadius).
 */
public final class CardDrawableAccess {
    private CardDrawableAccess() {
    }

    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return RoundRectDrawableWithShadow.calculateHorizontalPadding(maxShadowSize, cornerRadius, addPaddingForCorners);
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return RoundRectDrawableWithShadow.calculateVerticalPadding(maxShadowSize, cornerRadius, addPaddingForCorners);
    }

    /**
     * The background must be a RoundRectDrawable, as in getRadius; a background of any other type
     * throws ClassCastException.
     */
    public static float getPadding(Drawable background) {
        return ((RoundRectDrawable) background).getPadding();
    }

    public static float getRadius(Drawable background) {
        return ((RoundRectDrawable) background).getRadius();
    }

    public static Object getField(Drawable background, String name) {
        try {
            // getDeclaredField finds only fields that RoundRectDrawable itself declares, not
            // inherited ones. A wrong name becomes an IllegalStateException wrapping
            // NoSuchFieldException.
            Field field = RoundRectDrawable.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(background);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setField(Drawable background, String name, Object value) {
        try {
            Field field = RoundRectDrawable.class.getDeclaredField(name);
            field.setAccessible(true);
            // For a primitive field, Field.set unboxes the value, so it must be the matching
            // wrapper type. Otherwise an IllegalArgumentException escapes, because the catch
            // covers only ReflectiveOperationException.
            field.set(background, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recomputes the drawable's rounded bounds (from its own bounds when [bounds] is null). */
    public static void updateBounds(Drawable background, Rect bounds) {
        try {
            Method method = RoundRectDrawable.class.getDeclaredMethod("updateBounds", Rect.class);
            method.setAccessible(true);
            // An exception thrown inside updateBounds arrives as an InvocationTargetException and
            // is rethrown wrapped in IllegalStateException.
            method.invoke(background, bounds);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
