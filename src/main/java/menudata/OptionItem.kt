package menudata

/** One entry of the editor's option menu: its [title] and its [icon] (a drawable resource id). */
class OptionItem<out T>(val title: String, val icon: T)
