package filters

import filtering.FilterOperation

/** Matched files are backed up. */
object IncludeOperation : FilterOperation() {
    override fun toString(): String = "include"
}

/** Matched files are left out. */
object ExcludeOperation : FilterOperation() {
    override fun toString(): String = "exclude"
}
