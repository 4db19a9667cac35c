// Stand-in for minified Play Core request options: the request type code.
package v3

class a_2(@JvmField val code: Int)
