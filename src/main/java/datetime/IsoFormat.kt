package datetime

import app.metadata.codec.DateTimeFormat

/** Dates and times as ISO-8601. */
object IsoFormat : DateTimeFormat()
