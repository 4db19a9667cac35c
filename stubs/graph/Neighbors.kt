// Stand-in for a graph walk's neighbour function under a minified name (graph.Neighbors): the
// nodes reached in one step, here a class's supertypes.
package graph

import lookup.ScopeEntry

interface Neighbors {
    fun supertypesOf(node: Any?): Iterable<ScopeEntry>
}
