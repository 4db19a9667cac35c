package com.galdafen.droid.picker.provider.vendor.unsplash.request.params

import androidx.annotation.Keep

/** The colour a photo search is narrowed to, with the value the photo service takes. */
@Keep
enum class UnsplashColor(val value: String) {
    BLACK_AND_WHITE("black_and_white"),
    BLACK("black"),
    WHITE("white"),
    YELLOW("yellow"),
    ORANGE("orange"),
    RED("red"),
    PURPLE("purple"),
    MAGENTA("magenta"),
    GREEN("green"),
    TEAL("teal"),
    BLUE("blue");

    override fun toString(): String = value
}
