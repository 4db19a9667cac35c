package strings

/**
 * This text without the characters that file names and MediaStore columns reject (control
 * characters and \ : * ? " < > |), trimmed; null when nothing is left. A '/' is kept, so a MIME type
 * passes through unchanged.
 */
fun String.sanitizeFileName(): String? =
    replace(Regex("[\\p{Cntrl}\\\\:*?\"<>|]"), "").trim().takeIf { it.isNotEmpty() }
