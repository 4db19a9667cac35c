// Stand-in for DiffUtil's Diagonal under a minified name (r_2): a run of matching items starting at
// old position a and new position b, c items long. SortComparator kind 14 orders runs by a, as
// DiffUtil does.
package androidx.recyclerview.widget

class r_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int)
