// Stand-in for Qonversion SDK's properties request body (not served): the user's access token, client
// id and the user properties to send.
package com.qonversion.android.sdk.internal.dto.request

data class PropertiesRequest(
    val accessToken: String,
    val clientUid: String?,
    val properties: Map<String, String>,
)
