// Stand-in for a minified menu action entry: an id with its title.
package actionitems

data class ActionItem(val id: Int, val title: CharSequence?)
