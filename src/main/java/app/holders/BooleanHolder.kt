package app.holders

/** A mutable flag shared between a click and the task it posts (a frame's new selection state). */
class BooleanHolder(@JvmField var value: Boolean = false)
