/*
 * Java form of a suspend call: attempt returns the call's value or Kotlin's suspension marker.
 */
package app.retry;

import kotlin.coroutines.Continuation;

/**
 * One attempt of a retried call; a suspend function that returns its value or throws.
 */
public interface RetryClient {
    Object attempt(Continuation completion);
}
