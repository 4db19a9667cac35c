// Stand-in for the minified FragmentTransition of androidx.fragment (internal there): [a] is the
// platform transition implementation.
package androidx.fragment.app

object x0_2 {
    @JvmField val a: C0_2 = E0_2()
}
