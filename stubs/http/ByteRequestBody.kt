// Stand-in for OkHttp's request body over a ByteString (what RequestBody.create(MediaType,
// ByteString) returns) under a renamed name: a served okhttp3.RequestBody sending those bytes.
package http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ByteString

class ByteRequestBody(private val contentType: MediaType?, private val content: ByteString) : RequestBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = content.size.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}
