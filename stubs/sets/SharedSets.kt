// Stand-in for a persistent set factory under a minified name (sets.SharedSets): the empty set.
package sets

import persistence.SharedSet

object SharedSets {
    @JvmField
    val EMPTY = SharedSet(emptySet())
}
