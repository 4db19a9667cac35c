package app.size

import app.dimension.SizeSpec

/** A side with no fixed size: the source keeps its own size (or aspect ratio) on that side. */
object UnspecifiedSize : SizeSpec() {
    override fun toString(): String = "UnspecifiedSize"
}
