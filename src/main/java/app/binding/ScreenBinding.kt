package app.binding

/**
 * The view binding of a whole screen.
 */
typealias ScreenBinding = k2.a_2
