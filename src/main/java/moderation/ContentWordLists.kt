package moderation

import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.application.MyApplication

/**
 * The words a typed prompt is screened against before it is sent: the banned words of the bundled
 * list (res/raw/banned_words, one lowercase word a line, blank lines skipped) and their stems.
 */
object ContentWordLists {
    val stemmer = Stemmer()

    val bannedWords: Set<String> by lazy {
        MyApplication.appContext.resources.openRawResource(R.raw.banned_words)
            .bufferedReader()
            .useLines { lines -> lines.map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet() }
    }

    val bannedStems: Set<String> by lazy { bannedWords.map { stemmer.stem(it) }.toSet() }

    /** Strips common English endings so inflected forms share one stem ("cats", "catting" -> "cat"). */
    class Stemmer {
        fun stem(word: String): String {
            var w = word.lowercase().removeSuffix("'s").trim('\'', '-')
            when {
                w.length > 4 && w.endsWith("ies") -> w = w.dropLast(3) + "y"
                w.length > 4 && (w.endsWith("sses") || w.endsWith("shes") || w.endsWith("ches") || w.endsWith("xes")) -> w = w.dropLast(2)
                w.length > 3 && w.endsWith("s") && !w.endsWith("ss") -> w = w.dropLast(1)
            }
            for (suffix in arrayOf("ing", "ed", "ly")) {
                if (w.length > suffix.length + 2 && w.endsWith(suffix)) {
                    w = w.dropLast(suffix.length)
                    // "running" -> "runn" -> "run"
                    if (w.length > 2 && w[w.length - 1] == w[w.length - 2] && w.last() !in "lsz") w = w.dropLast(1)
                    break
                }
            }
            return w
        }
    }
}
