// Stand-in for a minified Play services module of the dependency graph: its context holder [e].
package B3

class e_2(@JvmField val e: Any?)
