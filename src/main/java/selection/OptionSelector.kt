package selection

/** Receives the option picked in a list: its row position and the option itself. */
interface OptionSelector {
    fun select(position: Int, item: Any)
}
