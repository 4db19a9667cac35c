package holders

/** Holds the action a button runs, or null when it has none. */
class ActionHolder(@JvmField var action: Any?)
