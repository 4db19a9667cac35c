// Stand-in for an outside ranked entry under a minified name (app.ranking.RankedItem): an item and
// its rank.
package app.ranking

class RankedItem(@JvmField val rank: Int, @JvmField val item: Any?)
