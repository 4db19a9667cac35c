// Stand-in for Play services' ConnectionResult under a minified name (Ib.b_2): why a client could
// not connect (1: Play services missing).
package Ib

class b_2(@JvmField val statusCode: Int)
