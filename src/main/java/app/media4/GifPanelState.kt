package app.media4

import app.melrivia.QueryHandler
import app.view.binding.PreviewSwitchBinding

/**
 * The keyboard's GIF panel as the code around it sees it: one button per [PanelButton], the button
 * picked ([selected], which the style callbacks name [style]), the panel's content shown for it,
 * and the search ([queryHandler]) whose GIFs the panel lists.
 */
interface GifPanelState {
    var selected: PanelButton

    var style: PanelButton
        get() = selected
        set(value) {
            selected = value
        }

    /** The views of [kind]'s button. */
    fun getButtonBinding(kind: PanelButton): PanelButtonViews

    /** Marks [kind]'s button as picked, moving the marker with an animation when [animate]. */
    fun select(kind: PanelButton, animate: Boolean)

    /** Shows the content of [kind] again. */
    fun refresh(kind: PanelButton)

    fun applyStyle(kind: PanelButton, animate: Boolean) = select(kind, animate)

    fun refreshStyle(kind: PanelButton) = refresh(kind)

    /** The GIF search of the panel: its query, repository and the keyboard it types into. */
    val queryHandler: QueryHandler

    companion object {
        /** The favorites changed under [host]'s panel: the panel shows its picked content again. */
        @JvmStatic
        fun onFavoritesChanged(host: GifPanelHost, state: GifPanelState, binding: PreviewSwitchBinding) {
            state.refresh(state.selected)
        }
    }
}
