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

/**
 * One callback class for several owners; [kind] picks the role:
 * - 7: frames captured by the player's renderer (target the main-thread Handler, payload the
 *   ImagePlayerView): each capture is handed to the main thread, where the sticker overlay is
 *   redrawn over the new frame.
 * - 12: an image sticker's bitmap has loaded (target the sticker, payload the EditorPresenter): the
 *   sticker view and the preview are redrawn with it.
 * - 23: the server font loader of the font picker, made with a context: [preferences] keeps the
 *   last server response, [load] asks for the fonts and [abort] stops a pending load. No font server
 *   is reachable from this build (servers are plain stand-ins), so a load reports its failure.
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

    /** Asks for the server fonts; the answer reaches [listener] on the main thread unless aborted first. */
    fun load(listener: ErrorListener) {
        aborted = false
        Handler(Looper.getMainLooper()).post {
            if (!aborted) listener.onError(java.io.IOException("No font server is reachable"))
        }
    }

    /** Stops a pending load, so its result is dropped. */
    fun abort() {
        aborted = true
    }

    companion object {
        const val PREFS_NAME = "server_fonts"
    }
}
