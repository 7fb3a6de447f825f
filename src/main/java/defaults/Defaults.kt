package defaults

/** Settings' values while none is stored (or the stored one cannot be read). */
object Defaults {
    /** Analytics are collected unless turned off. */
    @JvmField
    val enabled: Boolean = true
}
