package texture

/** A GL texture given to a program as input, and whether its rows are stored bottom up ([flipped]). */
class TextureInput(var textureId: Int, var flipped: Boolean)
