package navigation

import android.os.Bundle

/** A destination of the deep link builder (SessionHolder kind 8); the library keeps it private. */
class Destination(val id: Int, val arguments: Bundle?)
