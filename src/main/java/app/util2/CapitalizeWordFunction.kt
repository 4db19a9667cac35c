/*
 * Title-cases a word's first character in the default locale, only if it is lowercase; the rest is
 * kept, and empty input is returned unchanged.
 */
package app.util2

import java.util.Locale

val CapitalizeWordFunction: (String) -> String = { word ->
    if (word.isNotEmpty()) {
        buildString {
            val firstChar = word[0]
            if (firstChar.isLowerCase()) {
                append(firstChar.titlecase(Locale.getDefault()))
            } else {
                append(firstChar)
            }
            append(word.substring(1))
        }
    } else {
        word
    }
}
