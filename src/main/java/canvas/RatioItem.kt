/*
 * Pairs one picker aspect ratio with the drawable shown for it.
 */
package canvas

import androidx.annotation.DrawableRes
import common.ClickOwner
import app.media3.AspectRatio

class RatioItem(val ratio: AspectRatio, name: String, @DrawableRes val iconRes: Int) : ClickOwner
