package app.layout

/** One side of a requested image size: the size spec of app.dimension under the name the layout helpers use. */
typealias SizeSpec = app.dimension.SizeSpec
