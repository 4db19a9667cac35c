// Stand-in for the minified name A3.c of a billing connector library's purchase info: the product
// id (c), the purchase token and the purchase time of one purchase.
package A3

class c_2(
    @JvmField val c: String,
    @JvmField val purchaseToken: String,
    @JvmField val purchaseTime: Long
)
