/*
 * Its one method maps a transition's progress and its fraction window to a FadeModeResult.
 */
package net.valsarex

/**
 * Gives the alphas of a fade at one step of a transition (material's FadeModeEvaluator, which that library
 * keeps to its own package).
 */
interface FadeModeEvaluator {
    fun computeAlphas(progress: Float, startFraction: Float, endFraction: Float): FadeModeResult
}
