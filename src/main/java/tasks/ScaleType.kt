package tasks

import android.net.Uri
import android.widget.Toast
import app.dialog.ProgressDialog
import app.gifmaker.font.ProgressReporter
import app.media6.MultiRoleDelegate
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import downloads.FragmentHelper
import java.io.File
import metadata.MetadataHolder
import requests.DownloadListener

/**
 * A task run once, after a click passed the repeat check; [kind] selects what it does:
 * 1: the cloud GIF at [downloadUrl] (id [gifId]) is downloaded into the cache of [fragment], with a
 * progress dialog whose cancel stops it; the downloaded file's uri goes to the screen's pending
 * events, which [holder]'s observer action processes.
 */
class ScaleType(
    val fragment: GifFragment,
    val downloadUrl: String?,
    val gifId: String?,
    val holder: MetadataHolder,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> download()
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }

    private fun download() {
        val url = downloadUrl ?: return
        val context = fragment.requireContext()
        val folder = File(context.cacheDir, "cloud_gifs")
        val extension = Uri.parse(url).lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "mp4"
        val fileName = (gifId ?: url.hashCode().toString()) + "." + extension
        val dialog = ProgressDialog(context, MultiRoleDelegate(24, fragment))
        dialog.setMessage(context.getString(R.string.downloading_gif))
        dialog.setShowPercent(true)
        dialog.show()
        val request = FragmentHelper.download(url, folder.absolutePath, fileName).build()
        request.onProgress = ProgressReporter(dialog, 1)
        request.onCancel = ProgressReporter(dialog, 1)
        fragment.downloadRequest = subscriptions.Subscription { request.cancel() }
        request.start(object : DownloadListener {
            override fun onDownloadComplete() {
                dialog.dismiss()
                fragment.downloadRequest = null
                fragment.onCloudGifDownloaded(Uri.fromFile(File(folder, fileName)))
            }

            override fun onError(error: Throwable) {
                dialog.dismiss()
                fragment.downloadRequest = null
                fragment.context?.let { Toast.makeText(it, R.string.gif_download_failed, Toast.LENGTH_SHORT).show() }
            }
        })
    }
}
