// Stand-in for the minified name J.d of androidx.coordinatorlayout's CoordinatorLayout.LayoutParams:
// the real class.
package J

typealias d_2 = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
