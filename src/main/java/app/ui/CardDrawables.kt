/*
 * Exposes fields of CardView's rounded background drawable as extension properties on Drawable,
 * with every read and write going through CardDrawableAccess.
 */
package app.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardDrawableAccess

// The fields of CardView's rounded background drawable, as the card elevation copy in SharedUiHelpers reads and
// writes them.

internal var Drawable.mPadding: Float
    get() = CardDrawableAccess.getPadding(this)
    set(value) = CardDrawableAccess.setField(this, "mPadding", value)

/**
 * Read by field name and cast, so the receiver must carry a boolean field of this name.
 */
internal var Drawable.mInsetForPadding: Boolean
    get() = CardDrawableAccess.getField(this, "mInsetForPadding") as Boolean
    set(value) = CardDrawableAccess.setField(this, "mInsetForPadding", value)

internal var Drawable.mInsetForRadius: Boolean
    get() = CardDrawableAccess.getField(this, "mInsetForRadius") as Boolean
    set(value) = CardDrawableAccess.setField(this, "mInsetForRadius", value)

/**
 * Read-only: no setter is declared for the radius.
 */
internal val Drawable.mRadius: Float
    get() = CardDrawableAccess.getRadius(this)

internal fun Drawable.updateBounds(bounds: Rect?) = CardDrawableAccess.updateBounds(this, bounds)
