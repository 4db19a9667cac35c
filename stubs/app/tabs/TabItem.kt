// Stand-in for the minified name app.tabs.TabItem of Material's com.google.android.material.tabs.TabLayout.Tab:
// the real class, with its position.
package app.tabs

typealias TabItem = com.google.android.material.tabs.TabLayout.Tab
