// Stand-in for Kotlin reflection's annotation toString helpers (AnnotationConstructorCaller's
// createAnnotationInstance) under another name: one annotation argument as "name=value", arrays by
// their contents.
package annotationtext

object AnnotationLambdas {
    @JvmField
    val ENTRY_TO_STRING: (Map.Entry<*, *>) -> CharSequence = { entry ->
        val value = entry.value
        val text = when (value) {
            is BooleanArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is Array<*> -> value.contentToString()
            else -> value.toString()
        }
        "${entry.key}=$text"
    }
}
