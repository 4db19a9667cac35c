/*
 * Packs many small deferred actions into one Runnable: kind picks the action, target is what it
 * acts on, and run casts target to the type that kind expects. Most kinds make a single call, such
 * as refreshing an adapter, fading a view in or hiding a panel. A few carry logic: kind 0 takes a
 * marked snapshot under a lock and saves it after the lock is released, kind 10 delivers a player
 * message, kind 12 checks which activity is on top and kind 18 counts down pending work. A target
 * of the wrong type makes run throw ClassCastException.
 */
package app.tasks

import com.galdafen.droid.gifmaker.R
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.media3.ui.PlayerView
import app.adapters.EditFragment
import app.analytics.AnalyticsDispatcher
import app.analytics.AnalyticsEvent
import app.audio.AudioFocusHolder
import app.binding.EditorBinding
import app.callbacks.PermissionHelper
import app.dispatch.LayoutHelpers
import app.dispatch2.Dispatcher
import app.dispatch2.UpdateTask
import app.gifmaker.speed.SpeedEditFragment
import app.layout.ContentHolder
import app.media.Logger
import app.media.MessageHandlerHolder
import app.media.SessionIdTask
import app.metadata.KeyWriter
import app.overlay.OverlayController
import app.panel.PanelFragment
import app.picker.collection.BaseMediaCollectionFragment
import app.playback.PlaybackController
import app.playback.PlaybackCounter
import app.player.events.ExoPlayerImpl
import app.player.events.NoisyReceiver
import app.player.events.PlaybackRendererException
import app.player.events.PlayerInternal
import app.player.events.PlayerMessage
import app.query.ItemQuery
import app.query.QueryRunner
import app.query.ScaleType
import app.sheet.SeekbarController
import app.sync.PendingCounter
import app.text.StringFormatter
import app.tracking.PlaybackState
import app.tracking.PlaybackTracker
import app.trim.FrameTrimFragment
import app.viewbinding.ControlsBinding
import app.viewbinding.OverlayBinding
import com.galdafen.droid.gifmaker.editPage.imagePlayer.view.ImagePlayerView
import com.google.android.gms.internal.ads.ShareSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import ui.media.list.MediaFileListFragment

class TaskRunnable(val kind: Int, val target: Any?) : Runnable {

    // Delivers a player message on its target thread.
    constructor(owner: PlayerInternal, message: PlayerMessage) : this(10, message)

    override fun run() {
        // Shared scratch: kind 0 keeps the snapshot here and kind 12 keeps the class name it
        // found; null means nothing was taken or found.
        var map: Map<String, Any>? = null
        var o1: Any? = null
        when (kind) {
            0 -> {
                val e = target as TaskHolder
                (e.secondary as AtomicReference<Any?>).set(null)
                // Reading and unmarking under one lock lets only one run claim a given marked
                // snapshot. Saving happens outside the lock.
                synchronized(e) {
                    val marked = e.primary as AtomicMarkableReference<Any?>
                    if (marked.isMarked()) {
                        map = (marked.getReference() as CreditCountdownTimer).snapshot()
                        o1 = map
                        val i = e.primary as AtomicMarkableReference<Any?>
                        // The reference stays the same but the mark is cleared, so a later run
                        // writes nothing unless something marks it again.
                        i.set(i.getReference() as CreditCountdownTimer, false)
                    }
                }
                if (o1 != null) {
                    val w = e.writer as KeyWriter
                    (w.store as CreditLimitDialog).saveKeys(w.sessionId as String, map, e.flag)
                }
            }
            1 -> (target as Dispatcher).setRunning(false)
            2 -> (target as UpdateTask).execute()
            3 -> (target as PlayerView).invalidate()
            4 -> QueryRunner.advance(target as QueryRunner)
            5 -> {
                val e = target as ItemQuery
                e.callback.deliver(ScaleType.from(e.value))
            }
            6 -> {
                val e = target as View
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; the !! throws if the service is
                // unavailable.
                e.context.getSystemService(InputMethodManager::class.java)!!.showSoftInput(e, 1)
            }
            7 -> {
                val e = target as TaskHolder
                (e.primary as Context).unregisterReceiver(e.secondary as NoisyReceiver)
            }
            8 -> {
                val e = target as NoisyReceiver
                // A receiver that is no longer registered changes nothing.
                if (e.state.registered) {
                    e.owner.player.updatePlayState(3, false)
                }
            }
            9 -> {
                val player = target as ExoPlayerImpl
                val holder = player.sessionHolder
                val context = player.context
                // The new session id is stored on the holder before the notifying task is built,
                // so the posted task and the holder carry the same id.
                val integer = AudioFocusHolder.audioManager(context).generateAudioSessionId()
                holder.audioSessionId = integer
                val message = SessionIdTask(holder, integer, 0)
                val handler = holder.eventHandler as MessageHandlerHolder
                // Only post while the handler's thread is still running.
                if (handler.callbackHandler.getLooper().getThread().isAlive()) {
                    handler.post(message)
                }
            }
            10 -> deliverMessage()
            11 -> {
                val e = target as AnalyticsDispatcher
                // The event is sent before the listeners are released, so they still receive it.
                e.sendEvent(e.currentEventTime(), 1028, AnalyticsEvent(4))
                e.listeners.release()
            }
            12 -> {
                val helper = target as PermissionHelper
                // "activity" is Context.ACTIVITY_SERVICE; a null service or null task list leaves
                // o1 null.
                val systemService = helper.appContext().getSystemService("activity") as ActivityManager?
                // Finds the class name of the first app task's top activity.
                if (systemService != null) {
                    val appTasks = systemService.getAppTasks()
                    if (appTasks != null) {
                        for (task in appTasks) {
                            val topActivity: ComponentName? = task.getTaskInfo().topActivity
                            // Tasks without a top activity are skipped, so the first task that has
                            // one decides the result.
                            if (topActivity == null) continue
                            val className: String = topActivity.getClassName() ?: continue
                            o1 = className
                            break
                        }
                    }
                }
                // With no class name found, o1 stays null and the flag becomes false.
                helper.permissionScreenOnTop = o1 == "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity"
            }
            13 -> {
                val e = target as PlaybackTracker
                // 300000 ms is five minutes. Resetting elapsedMs means the next refresh is
                // requested only after another full five minutes.
                if (e.elapsedMs >= 300000L) {
                    (e.session.state as PlaybackState).refreshRequested = true
                    e.elapsedMs = 0L
                }
            }
            14 -> {
                val e = target as ImagePlayerView
                // Without stickers nothing is added and the view is not refreshed.
                if (e.gifRenderer.stickers.isEmpty()) return
                e.stickerView.addSticker(e.canvasSticker)
                e.refreshStickerView()
            }
            15 -> {
                val e = target as BaseMediaCollectionFragment<*, *, *>
                val listAdapter = e.listAdapter
                if (listAdapter != null) {
                    listAdapter.refresh()
                }
            }
            16 -> {
                val e = target as EditFragment
                // Moves the pager one page forward and then turns swiping back on.
                e.requireBinding().pager.setCurrentItem(e.currentPage + 1)
                e.requireBinding().pager.setUserInputEnabled(true)
            }
            17 -> {
                val e = target as OverlayBinding
                // Fades the overlay to full opacity over 200 ms, speeding up as it goes.
                e.overlayView.animate().alpha(1.0f).setDuration(200L).setInterpolator(AccelerateInterpolator()).start()
            }
            18 -> decrementCounter()
            19 -> {
                val content = (target as ContentHolder).content
            }
            20 -> {
                val e = target as FrameTrimFragment
                val s_ = e.contextText
                val c1 = e.requireBinding().subtitleText
                val title = e.FORMAT_SUBTITLE
                // The count is inclusive: cropStart 10 and cropEnd 19 give 10.
                val s2 = StringFormatter.format(arrayOf<Any?>(e.cropEnd - e.cropStart + 1), 1, title, "format(...)")
                val s3 = LayoutHelpers.concatPlainThree(s_, "\n", s2)
                val string = SpannableString(s3)
                // Styles only the subtitle line after the first line break.
                string.setSpan(TextAppearanceSpan(e.context, R.style.trim_subtitle_text_appearance), "$s_\n".length, s3.length, 33)
                c1.setText(string)
            }
            21 -> {
                val e = target as ControlsBinding
                e.controlsView.animate().alpha(1.0f).setDuration(200L).setInterpolator(AccelerateInterpolator()).start()
            }
            22 -> {
                val e = target as PanelFragment
                e.closePanel()
            }
            23 -> {
                val e = target as SeekbarController
                // posted is cleared first so another run can be scheduled while this one works.
                e.posted = false
                val b = e.behavior as SideSheetBehavior<*>
                val i = b.i
                // While i exists and continueSettling returns true, settleTo is called again with
                // the same target; otherwise w gets the target only when h is 2.
                if (i != null && i.continueSettling()) {
                    e.settleTo(e.targetState)
                } else if (b.h == 2) {
                    b.w(e.targetState)
                }
            }
            24 -> {
                val e = target as ShareSheet
                val v_ = e.behavior as BottomSheetBehavior<*>
                val i = v_.L
                val obj = e.editorBinding as EditorBinding
                // L of 3 shows the collapse icon and passes 1.0 to onSlide; 4 shows the expand
                // icon; any other value keeps the icon and passes 0.0.
                if (i != 3) {
                    if (i == 4) {
                        obj.imageView.setImageResource(R.drawable.ic_sheet_expand)
                    }
                } else {
                    obj.imageView.setImageResource(R.drawable.ic_sheet_collapse)
                }
                ShareSheet.onSlide(e, if (v_.L != 3) 0.0f else 1.0f)
            }
            25 -> {
                val e = target as MediaFileListFragment<*>
                val adapter = e.adapter
                if (adapter != null) {
                    adapter.refresh()
                }
            }
            26 -> {
                (target as PlaybackController).listener.onUpdate()
            }
            27 -> {
                val e = target as PlaybackCounter
                // Decrements without a lock and without a lower bound, unlike decrementCounter.
                e.pendingCount--
            }
            28 -> {
                val view = (target as SpeedEditFragment).seekbarValueTextView
                // 4 is View.INVISIBLE, so the text hides but keeps its layout space.
                view.setVisibility(4)
            }
            else -> (target as OverlayController).hide(true)
        }
    }

    private fun deliverMessage() {
        val e = target as PlayerMessage
        try {
            if (false) {
                throw null as PlaybackRendererException
            }
            // The cancel check runs under the message's lock; a cancelled message is neither
            // handled nor marked processed.
            synchronized(e) {
                if (e.isCanceled()) return
            }
            try {
                e.target.handleMessage(e.type, e.payload)
            } finally {
                // The message is marked processed even when handleMessage throws, so anything
                // waiting on it is released.
                e.markAsProcessed(true)
            }
        } catch (exception: PlaybackRendererException) {
            Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
            // A PlaybackRendererException is logged and then rethrown wrapped in RuntimeException.
            throw RuntimeException(exception)
        }
    }

    private fun decrementCounter() {
        val e = target as PendingCounter
        // Once released, the counter ignores further decrements. Otherwise, traced: pending 2
        // becomes 1 and returns; 1 becomes 0 and completes; 0 becomes -1 and fails with
        // IllegalStateException, and the count stays at -1.
        synchronized(e.lock) {
            if (!e.released) {
                val l = e.pendingCount - 1L
                e.pendingCount = l
                if (l > 0L) return
                if (l < 0L) {
                    e.fail(IllegalStateException())
                    return
                }
                e.complete()
                return
            }
        }
    }
}
