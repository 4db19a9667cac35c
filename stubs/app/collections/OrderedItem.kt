// Stand-in for an outside list entry under a minified name (app.collections.OrderedItem): an item
// and the order it is listed in.
package app.collections

class OrderedItem(@JvmField val order: Int, @JvmField val item: Any?)
