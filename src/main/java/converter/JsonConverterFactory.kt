/*
 * Builds Retrofit body converters that read and write JSON through one Gson instance, which
 * create() makes new for each factory. For a response, the converter asks Gson for the TypeAdapter
 * of the declared type and reads the body's character stream. For a request, it serialises the
 * value with that adapter into a JSON request body. The factory keeps no state besides the Gson
 * instance.
 */
package converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Converts request and response bodies to and from JSON with [gson]. */
class JsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the body once reading ends, whether the read succeeds or throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.read(gson.newJsonReader(it.charStream())) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // getAdapter returns an adapter of an unknown type argument, so the cast lets toJson
        // accept the value Retrofit passes.
        @Suppress("UNCHECKED_CAST")
        val typed = adapter as com.google.gson.TypeAdapter<Any?>
        return Converter<Any?, RequestBody> { value ->
            typed.toJson(value).toRequestBody(MEDIA_TYPE)
        }
    }

    companion object {
        /**
         * Every request body carries this type, and the UTF-8 charset in it is the encoding
         * toRequestBody uses for the JSON text.
         */
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()

        /**
         * JvmStatic lets Java callers write JsonConverterFactory.create().
         */
        @JvmStatic
        fun create(): JsonConverterFactory = JsonConverterFactory(Gson())
    }
}
