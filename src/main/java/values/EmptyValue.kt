package values

/** Marks a slot that holds no value yet (SessionHolder's default kind). */
object EmptyValue
