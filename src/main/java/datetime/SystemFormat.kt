package datetime

import app.metadata.codec.DateTimeFormat

/** Dates and times as the system's locale shows them. */
object SystemFormat : DateTimeFormat()
