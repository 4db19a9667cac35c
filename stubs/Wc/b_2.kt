// Stand-in for a minified wrapper of Play services' dependency graph around one provided value.
package Wc

class b_2(@JvmField val a: f_2)
