// Stand-in for the minified name p0_2 of androidx.fragment.app.FragmentPagerAdapter: callers give
// the page count as c() and build the page at a position as k(position). A page is known by the view
// its fragment put into the pager (a page may answer getView with a view inside that one).
package androidx.fragment.app

@Suppress("DEPRECATION")
abstract class p0_2(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /** The number of pages. */
    abstract fun c(): Int

    /** The fragment shown at [position]. */
    abstract fun k(position: Int): Fragment

    final override fun getCount(): Int = c()

    final override fun getItem(position: Int): Fragment = k(position)

    override fun isViewFromObject(view: android.view.View, obj: Any): Boolean = (obj as Fragment).mView === view
}
