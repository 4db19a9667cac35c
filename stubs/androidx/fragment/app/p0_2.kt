// Stand-in for the minified name p0_2 of androidx.fragment.app.FragmentPagerAdapter: a page is known
// by the view its fragment put into the pager (a page may answer getView with a view inside that one).
package androidx.fragment.app

@Suppress("DEPRECATION")
abstract class p0_2(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun isViewFromObject(view: android.view.View, obj: Any): Boolean = (obj as Fragment).mView === view
}
