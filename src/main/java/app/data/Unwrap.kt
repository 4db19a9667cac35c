package app.data

/** The text, or null when it is empty (the fallback a missing field is stored as). */
fun String?.unwrap(): String? = if (isNullOrEmpty()) null else this
