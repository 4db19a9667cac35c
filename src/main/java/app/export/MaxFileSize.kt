package app.export

/** The size caps a shared GIF can be held under, in megabytes; below 1 they are shown in kilobytes. */
enum class MaxFileSize(val valueInMB: Float) {
    _500KB(0.5f),
    _1MB(1f),
    _2MB(2f),
    _5MB(5f),
    _10MB(10f),
    _15MB(15f),
    _25MB(25f),
}
