// Stand-in for a minified receiver of menu actions.
package actions

import actionitems.ActionItem

fun interface ActionTarget {
    fun onAction(item: ActionItem): Any?
}
