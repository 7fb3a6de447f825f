/*
 * Gives Moshi conversions for types that JSON has no form for, each a function marked @ToJson or
 * @FromJson. From them it builds the one Moshi that the server clients share as Formats.moshi.
 */
package stasis.client_android.lib.model.server

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigInteger
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * The JSON formats of the server models: UUIDs, instants and date-times as ISO-8601 text, sizes as
 * numbers and durations in whole seconds. Models without a generated adapter are read through
 * kotlin-reflect, by their constructor.
 */
object Formats {
    /**
     * Malformed text throws IllegalArgumentException out of the read.
     */
    @FromJson fun uuidFromJson(value: String): UUID = UUID.fromString(value)
    @ToJson fun uuidToJson(value: UUID): String = value.toString()

    @FromJson fun instantFromJson(value: String): Instant = Instant.parse(value)
    @ToJson fun instantToJson(value: Instant): String = value.toString()

    @FromJson fun localDateTimeFromJson(value: String): LocalDateTime = LocalDateTime.parse(value)
    @ToJson fun localDateTimeToJson(value: LocalDateTime): String = value.toString()

    /**
     * Sub-second parts are dropped on write: 1.5 seconds is written as 1.
     */
    @FromJson fun durationFromJson(value: Long): Duration = Duration.ofSeconds(value)
    @ToJson fun durationToJson(value: Duration): Long = value.seconds

    @FromJson fun bigIntegerFromJson(value: Long): BigInteger = BigInteger.valueOf(value)
    @ToJson fun bigIntegerToJson(value: BigInteger): Long = value.toLong()

    /**
     * Adding this before the reflection factory lets these converters win over it for their types.
     */
    @JvmField
    val moshi: Moshi = Moshi.Builder()
        .add(this)
        .add(KotlinJsonAdapterFactory())
        .build()
}
