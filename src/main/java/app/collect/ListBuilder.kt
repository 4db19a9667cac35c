package app.collect

/** Collects items in order and then freezes them into a [FrozenList]. */
class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder {
        items.add(item)
        return this
    }

    fun build(): FrozenList = FrozenList.copyOf(items)
}
