/*
 * Describes one aspect-ratio choice in the crop list by its ratio value and icon resource, as a
 * ClickOwner.
 */
package app.crop

import common.ClickOwner

class RatioItem(
    val ratio: Float,
    val iconRes: Int,
    name: String
) : ClickOwner
