package filters

/** One effect of an effect group as read from the groups file: its [name] and its whole JSON [effect] text. */
class FilterItem(val name: String, val effect: String)
