package export

/** The size an export is written at, as a fraction of the original. */
enum class ExportScale(@JvmField val factor: Float) {
    _1(1f),
}
