// Stand-in for a minified ads request option set (u3.d, not served here): m and n are its two
// "non-personalized ads" flags (no personalization, no remarketing), off until set.
package u3

class d_2 {
    @JvmField
    var m: Boolean = false

    @JvmField
    var n: Boolean = false
}
