// Stand-in for the minified class uj as the app's share code reaches it here: the editor's share
// bottom sheet. It holds the host activity (a, c, d), the sheet panel's binding (b), the save
// callback (e), the sheet behaviour (f: Material's BottomSheetBehavior, with K for draggable and L
// for the state), the progress dialog (i), the exporter (l) and the export settings (m); the share
// code casts each field to the type it needs.
package com.google.android.gms.internal.ads

import android.app.Activity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class uj(activity: Activity, sheet: View, private val dimView: View?) {

    @JvmField val a: Any = activity

    @JvmField var b: Any? = null

    @JvmField val c: Any = activity

    @JvmField val d: Any = activity

    @JvmField var e: Any? = null

    @JvmField val f: SheetBehavior = SheetBehavior()

    @JvmField var i: Any? = null

    @JvmField var l: Any? = null

    @JvmField var m: Any? = null

    init {
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = f
        f.isHideable = true
        f.state = BottomSheetBehavior.STATE_HIDDEN
        f.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) h(this@uj, 0.0f)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                h(this@uj, slideOffset)
            }
        })
    }

    /** True while the sheet is shown, expanded or collapsed. */
    val isShowing: Boolean
        get() = f.state != BottomSheetBehavior.STATE_HIDDEN

    /** Shows the sheet: expanded, or collapsed to its peek height when [expanded] is false. */
    fun show(expanded: Boolean) {
        f.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hide() {
        f.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** The sheet behaviour under its minified member names: K is draggable, L the state. */
    class SheetBehavior : BottomSheetBehavior<View>() {
        var K: Boolean
            get() = isDraggable
            set(value) {
                isDraggable = value
            }

        val L: Int
            get() = state
    }

    companion object {
        /**
         * Follows the sheet's slide: the dim view over the editor shows in proportion to how far
         * the sheet is open (0 hidden or collapsed, 1 expanded), and is gone at 0.
         */
        @JvmStatic
        fun h(owner: uj, slideOffset: Float) {
            val dim = owner.dimView ?: return
            val fraction = slideOffset.coerceIn(0.0f, 1.0f)
            dim.alpha = fraction
            dim.visibility = if (fraction > 0.0f) View.VISIBLE else View.GONE
        }
    }

    /** The export format of the export settings [m]. */
    private fun exportFormat(): app.export.ExportFormat = (m as export.ExportSettings).format

    /** The name a shared export shows in the receiving app: the app's name with the format's extension. */
    fun f(): String = (a as Activity).getString(com.galdafen.droid.gifmaker.R.string.app_name) + "." +
        exportFormat().name.lowercase()

    /** The MIME type of the exported file. */
    fun g(): String = if (exportFormat() == app.export.ExportFormat.MP4) "video/mp4" else "image/gif"

    /**
     * Exports the editor's frames with [config] and shares the file the way [destination] is
     * reached: it names no app of its own, so the system picks the receiver (as ShareOption.MORE).
     * The exporter ([l]) writes the player's frames, each lasting one frame of [config]'s frame
     * rate, on a worker thread while the progress dialog ([i]) shows how far it got; the dialog's
     * cancel button ends the run (TaggedWrapper.onCancel). The written file goes to the share step
     * (ActionLambda kind 3). The app's only writer is the GIF exporter, so the file is a GIF and
     * [m] says so, whatever [config]'s format; [audio] has no use in a GIF. A call while a run is
     * going on is ignored.
     */
    fun j(audio: Boolean, config: export.ExportConfig, destination: export.ShareDestination) {
        runExport(1000 / config.fps.coerceAtLeast(1), app.export.RepeatMode.Forever, app.export.ShareOption.MORE)
    }

    /**
     * Runs one export of the editor's frames, each lasting [frameDelayMs], played [repeat] times,
     * and hands the file to the share step for [shareOption]; see [j].
     */
    private fun runExport(frameDelayMs: Int, repeat: app.export.RepeatMode, shareOption: app.export.ShareOption) {
        val running = l as app.export2.GifExporter?
        if (running != null && running.isRunning) return
        running?.stop()
        val activity = a as com.galdafen.droid.gifmaker.editPage.EditActivity
        val player = activity.getFramePlayer()
        val frames = player.frameSource ?: return
        m = export.ExportSettings(app.export.ExportFormat.GIF)
        val exporter = app.export2.GifExporter(
            frames,
            player.frameCounter.maxIndex + 1,
            frameDelayMs,
            repeat,
            java.io.File(java.io.File(activity.cacheDir, "share"), "export_${System.currentTimeMillis()}.gif"),
        )
        l = exporter
        // The cancel button's listener reads this sheet's exporter and dialog; its kind takes no
        // part in that.
        val dialog = app.dialog.ProgressDialog(activity, app.gifmaker.adconfig.TaggedWrapper(0, this))
        i = dialog
        dialog.setShowPercent(true)
        dialog.setButtonEnabled(true)
        dialog.show()
        val share = app.gif.ui.ActionLambda(3, this)
        exporter.start(
            app.export2.GifExporter.Export(this, shareOption) { result ->
                dialog.dismiss()
                share.invoke(result)
            },
        )
    }

    /**
     * Exports the editor's frames with the share settings dialog's [settings] and shares the file
     * through [shareOption]: saved to the gallery, copied, or sent to the option's app (the system
     * picks one when it names none). Each frame lasts as long as the player shows it and the GIF
     * plays [settings]' repeat mode. The only writer is the GIF exporter, so the file is a GIF;
     * [audio] has no use in it. A call while a run is going on is ignored.
     */
    fun j(audio: Boolean, settings: app.export.ShareSettingsData, shareOption: app.export.ShareOption) {
        val player = (a as com.galdafen.droid.gifmaker.editPage.EditActivity).getFramePlayer()
        runExport(player.frameDelay.toInt(), settings.repeat, shareOption)
    }
}
