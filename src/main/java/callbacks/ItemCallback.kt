package callbacks

/** Told of the position of a clicked list item. */
fun interface ItemCallback {
    fun onItemClick(position: Int)
}
