package gallery

/** Goes back one step in the screens it navigates. */
fun interface ScreenNavigator {
    fun goBack()
}

/** A gallery screen shown inside a host, whose navigator its back button uses. */
interface GalleryScreen {
    fun hostNavigator(): ScreenNavigator
}
