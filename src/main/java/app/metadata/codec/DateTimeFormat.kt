package app.metadata.codec

/**
 * How dates and times are shown (the date_time_format setting): datetime.SystemFormat, as the
 * system's locale has them, or datetime.IsoFormat, as ISO-8601.
 */
abstract class DateTimeFormat
