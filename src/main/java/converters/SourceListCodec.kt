package converters

import editor.source.SourceData

/** Reads the stored source list of a source container row. */
object SourceListCodec {
    @JvmStatic
    fun decodeSources(value: String?): MutableList<SourceData> = SourceListConverter.toList(value)
}
