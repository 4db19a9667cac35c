package actions

/**
 * An action a view click runs; the click dispatcher calls [perform] with nothing else to hand on.
 */
fun interface ClickAction {
    fun perform()
}
