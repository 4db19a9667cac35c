package text

/** The text itself, or null when it is empty or only whitespace. */
fun <T : CharSequence> T.nullIfBlank(): T? = takeIf { it.isNotBlank() }
