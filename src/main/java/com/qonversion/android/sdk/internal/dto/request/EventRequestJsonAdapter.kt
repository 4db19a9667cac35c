/*
 * Converts an EventRequest to and from a JSON object, mapping the keys "user", "event" and
 * "payload" to userId, eventName and payload. A String adapter and a Map<String, Any> adapter come
 * from the Moshi instance at construction, and both the read and write paths reuse them. fromJson
 * stores each value in a local and builds the request only after the object closes, so key order
 * in the input does not matter.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventRequest>() {

    /**
     * The index of each name is the branch number in fromJson: 0 user, 1 event, 2 payload, so
     * reordering these strings would swap the fields.
     */
    private val options: Options = Options.of("user", "event", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(), "payload"
    )

    override fun fromJson(reader: JsonReader): EventRequest {
        var userId: String? = null
        var eventName: String? = null
        var payload: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped with its value. An explicit JSON null for a
            // known key throws at once. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user", reader)
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName", "event", reader)
                }
                2 -> {
                    payload = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                }
                -1 -> {
                    reader.skipName()

                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key throws an error that names both the field and the JSON key; with no
        // "event" key, for example, it reports eventName/event.
        return EventRequest(
            userId = userId ?: throw Util.missingProperty("userId", "user", reader),
            eventName = eventName ?: throw Util.missingProperty("eventName", "event", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * A null request throws instead of writing null, so callers need nullSafe() for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, request: EventRequest?) {
        if (request == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("user")

        stringAdapter.toJson(writer, request.userId)

        writer.name("event")

        stringAdapter.toJson(writer, request.eventName)

        writer.name("payload")

        mapOfStringAnyAdapter.toJson(writer, request.payload)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventRequest)"
}
