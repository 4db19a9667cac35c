package app.listener

/** Told the adapter position of a list item that was clicked. */
fun interface ItemClickListener {
    fun onItemClick(position: Int)
}
