package network

import com.galdafen.droid.gifmaker.aiGifGenerator.promptFilter.openAI.ModerationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a moderation answer on: [onSuccess] gets whether the text was flagged, [onFailure] the
 * error when the call failed or the server refused it. [kind] is the role it was made for.
 */
class ModerationCallback(
    val kind: Int,
    val onSuccess: (Boolean) -> Unit,
    val onFailure: (Throwable) -> Unit,
) : Callback<ModerationResponse> {
    override fun onResponse(call: Call<ModerationResponse>, response: Response<ModerationResponse>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            onSuccess(body.isFlagged)
        } else {
            onFailure(IllegalStateException("Moderation failed with HTTP ${response.code()}"))
        }
    }

    override fun onFailure(call: Call<ModerationResponse>, t: Throwable) {
        onFailure.invoke(t)
    }
}
