/*
 * Waits the monitor's delay, then starts the next check through launchCheck.
 */
package app.sync2

import kotlinx.coroutines.delay
import layout.ConnectionMonitor

internal suspend fun ConnectionMonitor.delayedRetry() {
  delay(delay.toMillis())
  this.launchCheck()
}
