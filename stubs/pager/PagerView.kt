// Stand-in for androidx.viewpager.widget.ViewPager under another name: the real class.
package pager

typealias PagerView = androidx.viewpager.widget.ViewPager
