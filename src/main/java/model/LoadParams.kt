package model

/** One category page request: the page it asks for and whether it is still in flight. */
class LoadParams(@JvmField val pageId: String?) {
    @JvmField
    var inFlight = true
}
