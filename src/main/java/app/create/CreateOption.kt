package app.create

/**
 * The entries of the create screen, in their grid order; [key] names the entry in the
 * "select_item" analytics event.
 */
enum class CreateOption(val key: String) {
    VIDEO("video"),
    PHOTO("photo"),
    GIF("gif"),
    AI_GIF_GENERATOR("ai_gif_generator"),
    MOMENTS("moments"),
    COMPRESS_GIF("compress_gif"),
    LOOP_GIF("loop_gif")
}
