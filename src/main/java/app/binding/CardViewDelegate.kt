/*
 * Gives callers read access to a card view and its background drawable, plus one call that takes
 * shadow padding as left, top, right and bottom Int values.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A card and its rounded background, as a card's elevation update sees them: the shadow padding it sets goes
 * around the card's content.
 */
interface CardViewDelegate {
    val cardBackground: Drawable
    val cardView: View

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
