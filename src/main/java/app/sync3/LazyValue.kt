/*
 * A thin wrapper over Kotlin's default synchronized lazy, so concurrent first reads still run
 * initializer once.
 */
package app.sync3

/**
 * A value computed once, on first read.
 */
class LazyValue<T>(initializer: () -> T) {
    val value: T by lazy(initializer)
}
