package app.refs

/**
 * A slot that a background task fills for the thread waiting on it (for example the id of a
 * project saved on another thread); [kind] tells which use the holder serves.
 */
class ObjectHolder(val kind: Int) {
    @Volatile
    @JvmField
    var value: Any? = null
}
