package converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import editor.source.SourceData

/** Stores a project's sources as JSON text, each field under its serialized name. */
object SourceListConverter {
    @JvmField
    val gson = Gson()

    private val listType = object : TypeToken<MutableList<SourceData>>() {}.type

    /** The sources stored in [value]; no text gives an empty list. */
    @JvmStatic
    fun toList(value: String?): MutableList<SourceData> =
        if (value == null) mutableListOf() else gson.fromJson(value, listType) ?: mutableListOf()
}
