/*
 * Pairs a display name with a drawable resource id. Two models are equal only when both the name
 * and the id match.
 */
package app.sticker2

import androidx.annotation.DrawableRes

data class StickerEditItemModel(val name: String, @DrawableRes val imageId: Int) {
    override fun equals(other: Any?): Boolean {
        return if (other is StickerEditItemModel) {
            this.name == other.name && this.imageId == other.imageId
        } else {
            false
        }
    }
}
