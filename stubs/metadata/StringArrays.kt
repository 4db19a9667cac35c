// Stand-in for Kotlin reflection's bit encoding of metadata strings (BitEncoding) under another
// name: strings written as 8-bit chars, or 7-bit chars behind a leading marker, back to bytes.
package metadata

object StringArrays {
    private const val UTF8_MODE_MARKER = '\u0000'

    @JvmStatic
    fun decode(data: Array<String>): ByteArray {
        if (data.isNotEmpty() && data[0].isNotEmpty() && data[0][0] == UTF8_MODE_MARKER) {
            val out = java.io.ByteArrayOutputStream()
            data.forEachIndexed { index, part ->
                val text = if (index == 0) part.substring(1) else part
                text.forEach { out.write(it.code) }
            }
            return out.toByteArray()
        }
        val out = java.io.ByteArrayOutputStream()
        for (part in data) part.forEach { out.write(it.code and 0xff) }
        return out.toByteArray()
    }
}
