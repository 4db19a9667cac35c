package com.galdafen.droid.picker.provider.vendor.pixabay.request.params

import androidx.annotation.Keep

/**
 * The colour filters of a Pixabay image search; [value] is what its "colors" parameter takes.
 */
@Keep
enum class PixabayColor(val value: String) {
    GRAYSCALE("grayscale"), TRANSPARENT("transparent"), RED("red"), ORANGE("orange"),
    YELLOW("yellow"), GREEN("green"), TURQUOISE("turquoise"), BLUE("blue"), LILAC("lilac"),
    PINK("pink"), WHITE("white"), GRAY("gray"), BLACK("black"), BROWN("brown");

    override fun toString(): String {
        return value
    }
}
