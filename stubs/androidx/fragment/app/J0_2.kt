// Stand-in for the minified FragmentStateManager of androidx.fragment (internal there): the
// fragment [c] it moves through its states.
package androidx.fragment.app

class J0_2(@JvmField val c: Fragment)
