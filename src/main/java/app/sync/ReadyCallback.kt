package app.sync

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.editor.presenter.EditorPresenter
import app.media2.OnImageLoadingListener
import app.media6.ErrorListener
import app.render.DraftRecord
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.serverfont.textmodels.ServerTextFontRoot
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * One callback class for several owners; [kind] picks the role:
 * - 7: frames captured by the player's renderer (target the main-thread Handler, payload the
 *   ImagePlayerView): each capture is handed to the main thread, where the sticker overlay is
 *   redrawn over the new frame.
 * - 12: an image sticker's bitmap has loaded (target the sticker, payload the EditorPresenter): the
 *   sticker view and the preview are redrawn with it.
 * - 23: the server font loader of the font picker, made with a context: [preferences] keeps the
 *   last server response, [load] fetches the font list from the server named by the
 *   server_font_base_url string and [abort] stops a pending load.
 */
class ReadyCallback : DraftRecord, OnImageLoadingListener {
    val kind: Int
    val target: Any?
    val payload: Any?

    /** The font loader's stored preferences (kind 23 only). */
    lateinit var preferences: SharedPreferences
        private set

    /** Set by [abort]: a pending load no longer reports to its owner. */
    @Volatile
    var aborted = false
        private set

    constructor(kind: Int, target: Any, payload: Any) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        this.target = context.applicationContext
        this.payload = null
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun onSnapshot(bitmap: Bitmap, width: Int, height: Int) {
        val view = payload as ImagePlayerView
        (target as Handler).post { view.refreshStickerView() }
    }

    override fun onImageLoaded(bitmap: Bitmap) {
        val presenter = payload as EditorPresenter
        presenter.stickerView.invalidateViews()
        presenter.playerView.requestRedraw()
    }

    /**
     * Fetches the server's font list in the background (kind 23): the answer is kept under
     * "server_font_response" in [preferences] and handed to [listener] on the main thread, unless
     * [abort] came first; a failed fetch or an unreadable answer goes to the listener's onError.
     */
    fun load(listener: ErrorListener) {
        aborted = false
        val prefs = preferences
        val baseUrl = (target as Context).getString(R.string.server_font_base_url)
        val main = Handler(Looper.getMainLooper())
        loadExecutor.execute {
            try {
                val connection = URL(baseUrl + "fonts").openConnection() as HttpURLConnection
                val json = try {
                    connection.connectTimeout = 15_000
                    connection.readTimeout = 30_000
                    if (connection.responseCode !in 200..299) {
                        throw java.io.IOException("HTTP ${connection.responseCode} for the font list")
                    }
                    connection.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    connection.disconnect()
                }
                val root = Gson().fromJson(json, ServerTextFontRoot::class.java)
                    ?: throw java.io.IOException("Empty font list")
                if (aborted) return@execute
                prefs.edit().putString("server_font_response", json).apply()
                main.post { if (!aborted) listener.onFontsLoaded(root) }
            } catch (e: Exception) {
                main.post { if (!aborted) listener.onError(e) }
            }
        }
    }

    private val loadExecutor by lazy { Executors.newSingleThreadExecutor() }

    /** Stops a pending load, so its result is dropped. */
    fun abort() {
        aborted = true
    }

    companion object {
        const val PREFS_NAME = "server_fonts"
    }
}
