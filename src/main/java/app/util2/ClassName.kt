package app.util2

/**
 * The fully qualified name of this object's class.
 */
val Any.className: String
    get() = javaClass.name
