package app.media4

/** One button of a GIF panel: the icon and the label (resource ids) it shows. */
interface PanelButton {
    fun getIconId(): Int

    fun getTextId(): Int
}
