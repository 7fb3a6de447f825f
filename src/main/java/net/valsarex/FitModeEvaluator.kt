/*
 * Implementations size one step with computeSizes, and the two other methods take its CamColor
 * result back: isExceeded decides from it, and shrinkBottom uses it to trim the given rectangle by
 * an amount.
 */
package net.valsarex

import android.graphics.RectF
import cam16.CamColor

/**
 * Fits a start and an end size into one step of a transition and masks the taller of the two (material's
 * FitModeEvaluator, which that library keeps to its own package; CamColor carries its result).
 */
interface FitModeEvaluator {
    fun computeSizes(
        progress: Float,
        startFraction: Float,
        endFraction: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float,
    ): CamColor

    fun isExceeded(color: CamColor): Boolean

    fun shrinkBottom(rect: RectF, amount: Float, color: CamColor)
}
