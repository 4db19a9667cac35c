package app.pager

import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pager adapter of fragment tabs: ViewPager2's FragmentStateAdapter under the name the tabs use. */
typealias PagerFragmentAdapter = FragmentStateAdapter
