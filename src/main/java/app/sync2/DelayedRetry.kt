package app.sync2

import kotlinx.coroutines.delay
import layout.SyncRetrier

/**
 * Retries only after the full delay; a cancellation while waiting skips the retry.
 */
internal suspend fun SyncRetrier.delayedRetry() {
  delay(delay.toMillis())
  this.retry()
}
