// Stand-in for the minified name y3.n of a billing connector library's event listener (Play
// billing is not served here): j the purchased products of a type, q the product details, c the
// SKU details, u new purchases, g an acknowledged purchase, i a consumed purchase, v the connection
// state, n a billing error.
package y3

import A3.a_2
import A3.c_2
import z3.b_2

interface n_2 {
    fun j(skuType: b_2, purchases: ArrayList<c_2>)

    fun q(list: List<*>?)

    fun c(skuDetails: ArrayList<*>)

    fun u(purchases: ArrayList<c_2>)

    fun g(purchase: c_2?)

    fun i(purchase: c_2?)

    fun v(value: m_2?)

    fun n(billingConnector: l, response: a_2)
}
