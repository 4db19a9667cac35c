/*
 * Acts on whether a prompt check flagged [text]. A flagged prompt, or an activity that is
 * finishing or destroyed, closes the progress dialog. A flagged prompt on a live screen then gets
 * an alert. An accepted prompt starts a load whose failure path sets the live flag back and hands
 * the error to FailureCallback. The loader and its failure callback share the object built around
 * the dismiss lambda: its i field holds the loader once made and is cleared on failure.
 */
package app.resources

import app.dialog.ProgressDialog
import app.dispatch3.FailureCallback
import app.media2.VideoUtils
import app.sync.RetrofitBuilder
import callbacks.ResultLoadCallback
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifGeneratorActivity
import com.galdafen.droid.gifmaker.aiGifGenerator.data.SearchData
import com.galdafen.droid.gifmaker.aiGifGenerator.result.AiGifApi
import com.galdafen.droid.gifmaker.aiGifGenerator.result.ResultLoader
import com.google.android.gms.internal.ads.yd_2
import converter.JsonConverterFactory
import localserver.ServerAddress
import requests.GenerationRequest

/**
 * Takes the moderation answer for [text] on the generator screen ([kind] is the role it was made
 * for): refuses a flagged prompt, or generates the GIF of the prompt and the selected keywords
 * under [progressDialog]; the unpacked frames then open the result screen (framesReady).
 */
class SuccessCallback(
    val progressDialog: ProgressDialog,
    val activity: AiGifGeneratorActivity,
    val text: String?,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(flagged: Boolean) {
        // The dialog stays up only for an accepted prompt on a live activity, since the load below
        // runs while it shows.
        if (flagged || activity.isFinishing || activity.isDestroyed) progressDialog.dismiss()
        // A finishing or destroyed activity gets neither the alert nor the load.
        if (activity.isFinishing || activity.isDestroyed) return
        if (flagged) {
            androidx.appcompat.app.AlertDialog.Builder(activity).apply {
                setTitle(R.string.inappropriate_prompt)
                setPositiveButton(activity.getString(R.string.ok_button)) { dialog, _ ->
                    dialog.dismiss()
                }
                show()
            }
        } else {
            // Set true before loading starts; onFailure sets it back to false.
            activity.isLoggedInLiveData.setValue(true)
            // The keywords are copied, so later changes to the activity's list do not reach this
            // request.
            val searchData = SearchData(text, ArrayList(activity.selectedKeywords))
            val generation = GenerationRequest(activity, searchData)
            val shown = yd_2 { progressDialog.dismiss() }
            val loader = ResultLoader(activity, object : ResultLoadCallback {
                override val progress: Any = shown
                override val request: Any = generation

                override fun onFailure(error: Throwable) {
                    shown.i = null
                    activity.isLoggedInLiveData.setValue(false)
                    FailureCallback(text, activity, progressDialog, kind).invoke(error)
                }
            })
            // Set only after the loader exists, because the callback passed to the loader needs
            // shown first.
            shown.i = loader
            val api = RetrofitBuilder(17).apply {
                baseUrl(ServerAddress.baseUrl(activity) + "ai-gif/")
                converterFactories.add(JsonConverterFactory.create())
            }.build().create(AiGifApi::class.java)
            loader.load(api, searchData.searchText, VideoUtils.getResultFramesDir(activity))
        }
    }
}
