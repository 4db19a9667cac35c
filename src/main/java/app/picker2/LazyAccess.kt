package app.picker2

/** The lazily made value, read as a call (as the picker fragments read their argument holders). */
internal fun <T> Lazy<T>.getValue(): T = value
