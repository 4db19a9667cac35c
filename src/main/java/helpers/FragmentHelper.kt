package helpers

import android.os.Looper
import java.util.UUID

object FragmentHelper {
    /**
     * A name-based UUID of [name], so the same name always maps to the same id.
     */
    @JvmStatic
    fun uuidFromName(name: String): UUID = UUID.nameUUIDFromBytes(name.toByteArray())

    /** [text] with its first character upper-cased in the default locale, e.g. "2 weeks" stays, "week" gives "Week". */
    @JvmStatic
    fun capitalize(text: String): String = text.replaceFirstChar { it.titlecase(java.util.Locale.getDefault()) }

    /** [text] when it holds something other than blanks, otherwise null. */
    @JvmStatic
    fun validOrNull(text: String): String? = extensions.validOrNull(text)

    /**
     * Called as a page starts building its views (after requireContext()): checks that it runs on
     * the main thread, where views are built.
     */
    @JvmStatic
    fun prepare() = check(Looper.myLooper() == Looper.getMainLooper()) { "Views are built on the main thread" }
}
