package app.collect

import java.util.Collections

/** A list that cannot change after it is made: a copy of the items it was made from. */
class FrozenList private constructor(items: List<Any?>) : List<Any?> by Collections.unmodifiableList(items) {
    companion object {
        /** A frozen copy of [items], in their order; later changes to [items] do not show. */
        @JvmStatic
        fun copyOf(items: Collection<*>): FrozenList = FrozenList(ArrayList<Any?>(items))
    }
}
