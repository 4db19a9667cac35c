package app.media4

import com.galdafen.droid.gifmaker.R

/**
 * The buttons of the keyboard's GIF panel, in the order they are shown: the GIFs found by the
 * search (trending ones while the query is empty) and the favorite GIFs. Each names the icon and
 * the label (resource ids) its button shows.
 */
enum class PanelButton(private val iconId: Int, private val textId: Int) {
    GIFS(R.drawable.ic_keyboard_action_search, R.string.gifs_label),
    FAVORITES(R.drawable.ic_panel_favorites, R.string.panel_favorites_label);

    fun getIconId(): Int = iconId

    fun getTextId(): Int = textId
}
