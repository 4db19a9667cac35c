/*
 * Converts a PropertiesRequest to and from a JSON object, mapping the keys "access_token", "q_uid"
 * and "properties" to accessToken, clientUid and properties. The adapters come from the Moshi
 * instance once, at construction. Only clientUid is optional: it uses a separate nullable String
 * adapter, while accessToken and properties must be present and non-null when reading. Values are
 * gathered into locals and checked after the object closes, so key order is free.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PropertiesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PropertiesRequest>() {

    /**
     * The index of each name is the branch number in fromJson: 0 access_token, 1 q_uid, 2
     * properties.
     */
    private val options: Options = Options.of("access_token", "q_uid", "properties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientUid")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(), "properties"
    )

    override fun fromJson(reader: JsonReader): PropertiesRequest {
        var accessToken: String? = null
        var clientUid: String? = null
        var properties: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
                1 -> {
                    // There is no null check here, so an explicit null and a missing "q_uid" both
                    // leave clientUid null.
                    clientUid = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    properties = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                }
                -1 -> {
                    reader.skipName()

                    // Unknown keys are skipped along with their values, so extra fields are
                    // tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "access_token" or "properties" throws an error naming the field and its JSON
        // key. clientUid passes through as read.
        return PropertiesRequest(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            clientUid = clientUid,
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    /**
     * A null request throws rather than writing null. Keys are written in the fixed order
     * access_token, q_uid, properties.
     */
    override fun toJson(writer: JsonWriter, request: PropertiesRequest?) {
        if (request == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("access_token")

        stringAdapter.toJson(writer, request.accessToken)

        writer.name("q_uid")

        // A null clientUid is handed to the writer as a null value rather than causing a throw.
        nullableStringAdapter.toJson(writer, request.clientUid)

        writer.name("properties")

        mapOfStringStringAdapter.toJson(writer, request.properties)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PropertiesRequest)"
}
