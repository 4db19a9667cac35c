package source

/**
 * The sources a media collection fragment lists collections from, in the order they are shown.
 * The fragment caches these items when it is created.
 */
open class CollectionSource(sources: Collection<Any>) : AbstractList<Any>() {
    private val items = ArrayList(sources)

    override val size: Int
        get() = items.size

    override fun get(index: Int): Any = items[index]
}
