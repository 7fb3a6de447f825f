package net.valsarex

/**
 * One step of a fade: the alpha of the start and of the end view, and whether the end view is drawn on top
 * (material's FadeModeResult, which that library keeps to its own package).
 */
class FadeModeResult(
    @JvmField val startAlpha: Int,
    @JvmField val endAlpha: Int,
    @JvmField val endOnTop: Boolean,
)
