/*
 * Makes one connection attempt, posts the outcome to the handler as an event, waits a jittered
 * backoff and then calls launchCheck for the next round; a cancelled connect or first wait skips
 * launchCheck.
 */
package app.sync2

import app.operations2.RetryExhaustedEvent
import app.operations2.ServerRetryEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom
import kotlin.math.max
import kotlinx.coroutines.delay
import layout.ConnectionMonitor

internal suspend fun ConnectionMonitor.connectionRetry() {
  val target = target
  val eventSink = holder.handler
  try {
    // getOrThrow turns a failed Result into an exception, so a failed connect takes the catch path
    // below.
    target.connection.connect().getOrThrow()

    eventSink.sendMessage(
      eventSink.obtainMessage().apply { obj = ServerRetryEvent(server = target.connection.server) },
    )

    // The wait is random, from 98% of baseDelay up to just under 103%: 1000 ms gives 980 to 1029
    // ms.
    val backoffDelay =
      baseDelay.toMillis().let { base ->
        ThreadLocalRandom.current().nextLong(
          (base - (0.02 * base)).toLong(),
          (base + (0.03 * base)).toLong(),
        )
      }

    delay(backoffDelay)
  } catch (e: CancellationException) {
    // a cancelled check ends the retries
    throw e
  } catch (e: Throwable) {
    try {
      eventSink.sendMessage(
        eventSink.obtainMessage().apply { obj = RetryExhaustedEvent(server = target.connection.server) },
      )

      // The wait is a tenth of baseDelay with the same jitter, but never less than delay: with
      // base 1000 ms the draw is 98 to 102 ms, so a delay of 500 ms wins.
      val backoffDelay =
        baseDelay.toMillis().let { base ->
          ThreadLocalRandom.current().nextLong(
            (base / 10 - (0.02 * (base / 10))).toLong(),
            (base / 10 + (0.03 * (base / 10))).toLong(),
          )
        }.let { base ->
          max(base, delay.toMillis())
        }

      delay(backoffDelay)
    } catch (e: Throwable) {
      // Any failure here, cancellation included, still schedules the next check before the
      // exception is rethrown.
      this.launchCheck()

      throw e
    }
  }
  this.launchCheck()
}
