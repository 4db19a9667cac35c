package com.galdafen.droid.picker.ui.data.config.layout

import x8.GridLayoutBuilder
import x8.ListLayoutBuilder

/**
 * The layouts of a media list: grid, list or staggered grid, named here as nested types, with
 * factories that configure a grid or a list through its builder.
 */
object Layout {
    typealias GridLayout = com.galdafen.droid.picker.ui.data.config.layout.GridLayout
    typealias ListLayout = com.galdafen.droid.picker.ui.data.config.layout.ListLayout
    typealias StaggeredGridLayout = com.galdafen.droid.picker.ui.data.config.layout.StaggeredGridLayout

    fun grid(action: GridLayoutBuilder.() -> Unit): GridLayout = GridLayoutBuilder().apply(action).build()

    fun list(action: ListLayoutBuilder.() -> Unit): ListLayout = ListLayoutBuilder().apply(action).build()
}
