// Stand-ins for androidx AccessibilityNodeProviderCompat's platform providers under minified names
// (accessibility.NodeProviderApi19/26): the platform provider handing each call on to the app's
// provider (app.media6.MultiRoleDelegate kind 23).
package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.media6.MultiRoleDelegate

open class NodeProviderApi19(private val compat: MultiRoleDelegate) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.handleOption(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocusedNode(focus)?.unwrap()
}

/** From API 26 the platform also asks for extra data, which the app's provider does not add. */
class NodeProviderApi26(compat: MultiRoleDelegate) : NodeProviderApi19(compat)
