/*
 * A named group of sticker rows; its hash is the name hash times 31 plus the list hash.
 */
package sticker.picker

import common.ClickOwner

data class StickerCategoryViewModel(
    val stickerList: ArrayList<StickerViewModel>,
    val name: String
) : ClickOwner {

    override fun hashCode(): Int = name.hashCode() * 31 + stickerList.hashCode()

    override fun toString(): String = "StickerCategoryViewModel(name=$name, stickerList=$stickerList)"
}
