// Stand-in for the minified name tabs.TabItem of Material's com.google.android.material.tabs.TabLayout.Tab: the real class.
package tabs

typealias TabItem = com.google.android.material.tabs.TabLayout.Tab
