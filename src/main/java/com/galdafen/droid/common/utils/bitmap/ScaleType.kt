/*
 * Three bitmap scaling modes, kept by @Keep through code shrinking.
 */
package com.galdafen.droid.common.utils.bitmap

import androidx.annotation.Keep

@Keep
enum class ScaleType {
    FIT,
    FILL,
    CENTER_CROP,
}
