package finder

/** A screen host that closes, animated or not. */
fun interface ClosableScreen {
    fun closeScreen(animate: Boolean)
}

/** The finder, shown in a host that its close button closes. */
interface FinderScreen {
    fun hostScreen(): ClosableScreen
}
