package extensions

/** [text] when it holds something other than blanks, otherwise null. */
fun validOrNull(text: String?): String? = text?.takeUnless { it.isBlank() }
