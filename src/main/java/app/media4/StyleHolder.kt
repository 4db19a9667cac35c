package app.media4

/** Holds the fragment that a list or picker reports its selections to. */
class StyleHolder(val fragment: Any?)
