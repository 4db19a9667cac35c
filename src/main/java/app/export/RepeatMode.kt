package app.export

/** How often the exported animation plays: without end, or the number in the name. */
enum class RepeatMode {
    Forever,
    _1,
    _2,
    _3,
    _5,
    _10,
    _15,
}
