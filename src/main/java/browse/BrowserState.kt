package browse

/** Whether the category browser is loading a page now. */
class BrowserState {
    @JvmField
    var loading = false
}
