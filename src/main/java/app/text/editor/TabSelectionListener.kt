package app.text.editor

import app.tabs.TabItem

/**
 * A tabbed page that follows its category strip: told which tab the user picked, and asked to
 * bring its content back in step with the edited item when it is shown again.
 */
interface TabSelectionListener {
    fun onTabSelected(tab: TabItem?)

    fun onRefreshRequested()
}
