package text

/** This name, or null when it is empty or blank (the caller then falls back to its own name). */
fun String?.nameOrNull(): String? = this?.takeIf { it.isNotBlank() }
