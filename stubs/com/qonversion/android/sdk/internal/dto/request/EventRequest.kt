// Stand-in for Qonversion SDK's event request body (not served): the user, the event's name and its
// payload.
package com.qonversion.android.sdk.internal.dto.request

data class EventRequest(
    val userId: String,
    val eventName: String,
    val payload: Map<String, Any>,
)
