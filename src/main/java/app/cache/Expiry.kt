/*
 * Launches a coroutine in the scope that waits the duration, truncated to whole milliseconds. It
 * then runs the block, unless the returned Job was cancelled first.
 */
package app.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Duration

/**
 * Runs the block once the duration has passed, in the given scope.
 */
fun CoroutineScope.expireAfter(duration: Duration, block: () -> Unit): Job =
    launch {
        delay(duration.toMillis())
        block()
    }
