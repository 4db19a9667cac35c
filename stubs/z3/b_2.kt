// Stand-in for the minified name z3.b of a billing connector library's product type (one-time
// products, subscriptions, or both); Play billing is not served here.
package z3

enum class b_2 {
    INAPP,
    SUBS,
    COMBINED
}
