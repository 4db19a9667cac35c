package app.collect

import app.gifmaker.ui.SizeLimitFragment

/**
 * A seek bar's tick listener; kind selects what the tick index is given to: kind 9, the size
 * entry of a [SizeLimitFragment] (target). source is the seek bar it listens to.
 */
class Collector(val kind: Int, val target: Any, val source: Any) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (kind) {
            9 -> (target as SizeLimitFragment).selectSize(index)
            else -> throw IllegalArgumentException("unknown collector kind $kind")
        }
    }
}
