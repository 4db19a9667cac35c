package app.sticker

/**
 * The categories of the pixelate screen, one toggle button each in this order: the effect
 * (how the area is drawn) and the shape (the outline of the area). [_name] is the button's title.
 */
enum class CreditCountdownTimer(val _name: String) {
    Effect("Effect"),
    Shape("Shape"),
}
