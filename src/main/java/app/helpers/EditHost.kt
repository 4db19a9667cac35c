package app.helpers

import java.io.Serializable

/** The access token and application id that a batch of logged app events belongs to. */
data class EditHost(val accessTokenString: String?, val applicationId: String) : Serializable
