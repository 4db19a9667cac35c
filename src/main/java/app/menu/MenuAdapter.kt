package app.menu

/** The edit menu's list: the screen told of a picked option ([callback], the EditActivity). */
class MenuAdapter(@JvmField var callback: Any?)
