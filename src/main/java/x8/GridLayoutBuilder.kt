package x8

/** The grid layout builder under the name GridLayout.buildUpon names it. */
typealias GridLayoutBuilder = picker.config.grid.GridLayoutBuilder
