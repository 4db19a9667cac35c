// Stand-in for the minified response of an HTTP client (Retrofit's Response): the decoded body [b],
// null when there is none.
package xh

class M_2(@JvmField val b: Any?)
