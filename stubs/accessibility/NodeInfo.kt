// Stand-in for androidx's accessibility node info under a minified name (accessibility.NodeInfo):
// the real class.
package accessibility

typealias NodeInfo = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
