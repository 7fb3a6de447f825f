/*
 * Two clamped linear interpolations: both return the start value before startFraction and the end
 * value after endFraction.
 */
package net.valsarex

import com.google.android.material.animation.AnimationUtils

/**
 * The interpolations of material's transition helpers, which that library keeps to its own package: a value
 * moves from its start to its end while the fraction runs from startFraction to endFraction.
 */
object TransitionUtils {
    /**
     * E.g. window 0.2 to 0.6, fraction 0.4, values 0 to 100: (0.4 - 0.2) / 0.4 = 0.5 gives 50;
     * toInt truncates any fractional result toward zero.
     */
    @JvmStatic
    fun lerpInt(startFraction: Float, endFraction: Float, fraction: Float, startValue: Int, endValue: Int): Int {
        if (fraction < startFraction) {
            return startValue
        }
        if (fraction > endFraction) {
            return endValue
        }
        return AnimationUtils.lerp(startValue.toFloat(), endValue.toFloat(), (fraction - startFraction) / (endFraction - startFraction)).toInt()
    }

    @JvmStatic
    fun lerpFloat(
        startValue: Float,
        endValue: Float,
        startFraction: Float,
        endFraction: Float,
        fraction: Float,
        allowOvershoot: Boolean,
    ): Float {
        if (!allowOvershoot && (fraction < 0f || fraction > 1f)) {
            return AnimationUtils.lerp(startValue, endValue, fraction)
        }
        if (fraction < startFraction) {
            return startValue
        }
        if (fraction > endFraction) {
            return endValue
        }
        return AnimationUtils.lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction))
    }
}
