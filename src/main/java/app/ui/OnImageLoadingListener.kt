package app.ui

/**
 * An element of the lists that ItemDiffCallback kind 0 compares: rows match on id, contents on
 * equals.
 */
interface OnImageLoadingListener {
    val id: Long
}
