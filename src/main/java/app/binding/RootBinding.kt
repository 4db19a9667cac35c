package app.binding

/**
 * The view binding of a preview screen, whose root the preview posts to and listens on.
 */
typealias RootBinding = k2.a_2
