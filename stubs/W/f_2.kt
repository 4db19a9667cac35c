// Stand-in for a minified Play services module of the dependency graph: its application [d].
package W

class f_2(@JvmField val d: Any?)
