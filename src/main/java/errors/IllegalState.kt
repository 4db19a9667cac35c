package errors

/** Reports an IllegalStateException with [message] under [tag], then throws it. */
fun throwIllegalState(message: String, tag: String): Nothing = ErrorUtils.throwIllegalState(message, tag)
