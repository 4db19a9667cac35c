/*
 * Declares three constants, ALL, VERTICAL and HORIZONTAL, kept by @Keep.
 */
package com.galdafen.droid.common.widget.recycler.decoration

import androidx.annotation.Keep

@Keep
enum class `ItemMarginDecoration$Type` {
    ALL, VERTICAL, HORIZONTAL
}
