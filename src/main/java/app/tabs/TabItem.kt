package app.tabs

import com.google.android.material.tabs.TabLayout

/** A tab of a category strip, as tab listeners receive it: Material's own tab, with its position. */
typealias TabItem = TabLayout.Tab
