package gradient

/**
 * Holds one object for a callback that several users share: the fragment a gradient list reports
 * its clicks to, or the completion a background task reports its result to.
 */
class GradientItemHolder(@JvmField val kind: Int, private val held: Any?) {

    constructor(held: Any?) : this(0, held)

    val fragment: Any?
        get() = held

    val completion: Any?
        get() = held
}
