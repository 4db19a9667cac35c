package items

import androidx.annotation.DrawableRes

/**
 * One card of the create screen's grid: its picture, title and the line describing that way of
 * making a GIF.
 */
data class GifItem(@DrawableRes val iconResId: Int, val title: String, val description: String)
