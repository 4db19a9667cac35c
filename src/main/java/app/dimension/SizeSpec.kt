package app.dimension

/**
 * One side of a requested image size: an exact pixel count ([app.size.ExactSize]) or no fixed size
 * ([app.size.UnspecifiedSize]), which keeps the source's own size or aspect ratio on that side.
 */
abstract class SizeSpec
