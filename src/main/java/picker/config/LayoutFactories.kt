package picker.config

import com.galdafen.droid.picker.ui.data.config.layout.LayoutBase
import picker.config.grid.GridLayoutBuilder
import x8.ListLayoutBuilder

/** The list layout that [action] configures on a new builder. */
internal fun LayoutBase.Companion.list(action: (ListLayoutBuilder) -> Unit): LayoutBase =
    ListLayoutBuilder().also(action).build()

/** The grid layout that [action] configures on a new builder. */
internal fun LayoutBase.Companion.create(action: (GridLayoutBuilder) -> Unit): LayoutBase =
    GridLayoutBuilder().also(action).build()
