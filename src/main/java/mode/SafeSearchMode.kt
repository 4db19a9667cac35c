package mode

import androidx.annotation.Keep

/**
 * The image orientation a Pixabay search asks for; [value] is what its "orientation" parameter
 * takes.
 */
@Keep
enum class SafeSearchMode(val value: String) {
    ALL("all"), HORIZONTAL("horizontal"), VERTICAL("vertical");

    override fun toString(): String {
        return value
    }
}
