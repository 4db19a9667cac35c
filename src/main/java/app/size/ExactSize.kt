package app.size

import app.dimension.SizeSpec

/** A side of exactly [px] pixels; [px] must be positive. */
class ExactSize(@JvmField val px: Int) : SizeSpec() {
    init {
        require(px > 0) { "px must be > 0." }
    }

    override fun equals(other: Any?): Boolean = this === other || other is ExactSize && px == other.px

    override fun hashCode(): Int = px

    override fun toString(): String = px.toString()
}
