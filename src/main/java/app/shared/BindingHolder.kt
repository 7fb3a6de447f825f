package app.shared

import android.view.View

/**
 * Holds the root view of an inflated layout.
 */
class BindingHolder(@JvmField val view: View)
