package finder

import searchbar.SearchBarBinding

/** Runs after the keyboard of a search field is dismissed: kind 0 takes the focus off the field. */
class SearchFieldCallback(private val binding: SearchBarBinding, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> binding.searchEditText.clearFocus()
            else -> throw IllegalArgumentException("unknown search field callback kind $kind")
        }
    }
}
