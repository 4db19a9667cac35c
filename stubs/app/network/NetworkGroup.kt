// Stand-in for an ads SDK's network group under a minified name (app.network.NetworkGroup): the
// ids of the networks in a group, in order.
package app.network

class NetworkGroup(@JvmField val ids: List<String>) {
    /** The product ids a billing connector queries for this group: its ids. */
    val productIds: List<String> get() = ids

    /** The screens told of billing events while they are attached. */
    val listeners: MutableList<y3.n_2> = java.util.concurrent.CopyOnWriteArrayList()

    /** The billing connector currently open, null when none is. */
    var connector: y3.l? = null

    /** Hands every billing event on to each listener in [listeners]. */
    val billingListener: y3.n_2 = object : y3.n_2 {
        override fun j(skuType: z3.b_2, purchases: ArrayList<A3.c_2>) = listeners.forEach { it.j(skuType, purchases) }
        override fun q(list: List<*>?) = listeners.forEach { it.q(list) }
        override fun c(skuDetails: ArrayList<*>) = listeners.forEach { it.c(skuDetails) }
        override fun u(purchases: ArrayList<A3.c_2>) = listeners.forEach { it.u(purchases) }
        override fun g(purchase: A3.c_2?) = listeners.forEach { it.g(purchase) }
        override fun i(purchase: A3.c_2?) = listeners.forEach { it.i(purchase) }
        override fun v(value: y3.m_2?) = listeners.forEach { it.v(value) }
        override fun n(billingConnector: y3.l, response: A3.a_2) = listeners.forEach { it.n(billingConnector, response) }
    }
}
