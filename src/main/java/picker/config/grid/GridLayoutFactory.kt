package picker.config.grid

import com.galdafen.droid.picker.ui.data.config.layout.GridLayout

/** Builds grid layouts from the actions that configure them. */
object GridLayoutFactory {
    /** The grid layout that [action] configures on a new builder. */
    @JvmStatic
    fun enableGridLayout(action: (GridLayoutBuilder) -> Unit): GridLayout =
        GridLayoutBuilder().also(action).build()
}
