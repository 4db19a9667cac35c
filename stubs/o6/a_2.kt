// Stand-in for a minified colour option of the editor's option lists: the colour it applies.
package o6

class a_2(@JvmField val color: Int)
