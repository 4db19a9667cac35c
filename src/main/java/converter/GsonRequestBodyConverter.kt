/*
 * Serializes a value to JSON through a Gson TypeAdapter and wraps the UTF-8 bytes as a request
 * body. Data flows from the adapter through a JSON writer and an OutputStreamWriter into an
 * in-memory buffer, which is then read out whole.
 */
package converter

import buffers.Buffer2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import conversion.Converter
import http.ByteRequestBody
import http.MediaType2
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.StandardCharsets
import json.JsonWriter2
import okhttp3.MediaType.Companion.toMediaType
import streams.BufferSinkStream

class GsonRequestBodyConverter<T> constructor(
        @JvmField val gson: Gson?,
        @JvmField val adapter: TypeAdapter<T?>
) : Converter<T?, ByteRequestBody> {

    override fun convert(value: T?): ByteRequestBody {
        val buffer: Buffer2 = Buffer2()
        val writer: Writer = OutputStreamWriter(BufferSinkStream(2, buffer), StandardCharsets.UTF_8)
        val jsonWriter: JsonWriter2 = gson!!.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing before reading lets pending encoded characters reach the buffer; otherwise the
        // body could be cut short.
        jsonWriter.close()
        return ByteRequestBody(MEDIA_TYPE, buffer.readByteString(buffer.size))
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType2 = "application/json; charset=UTF-8".toMediaType()
    }
}
