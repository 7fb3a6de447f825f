/*
 * Single-method callback for resets of the state a listener follows.
 */
package context

/**
 * Told when the state it follows is reset.
 */
interface ResetListener {
    fun onReset()
}
