package app.refs

/**
 * A mutable int shared between the code that posts a task and the task (for example the frame
 * position to scroll to).
 */
class IntHolder(@JvmField var value: Int = 0)
