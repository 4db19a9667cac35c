package app.items

/** The entry of the frame list that shows the add-frame cell after the frames. */
class AddFrameItem {
    override fun equals(other: Any?): Boolean = other is AddFrameItem

    override fun hashCode(): Int = AddFrameItem::class.hashCode()
}
