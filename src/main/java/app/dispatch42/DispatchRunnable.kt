/*
 * Runs one of many unrelated small jobs on a single target object, picked by the integer kind
 * given at construction. Each branch casts target to the one type it expects and works only on
 * that object or on objects reached through it. Some branches form repeating loops by scheduling a
 * fresh instance with the same kind and target after finishing. Others release resources, flip
 * flags, or move a permission, connection or lifecycle flow one step on. Nothing is kept between
 * runs apart from kind and target.
 */
package app.dispatch42

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import recreate.ActivityRecreator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AFLogger
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import com.galdafen.droid.gifmaker.editPage.text.CustomEditText
import app.store.OverlayRecalculator
import com.galdafen.droid.imagetrimmer.ImageListView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.File
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import app.callback.DispatchSupplier
import app.callback.SurfaceListener
import app.call.CallHolder
import app.channel.ChannelHolder
import app.channel.PayloadList
import app.channel.SessionHolder
import app.checks.StateChecks
import app.store.GarbageCollectionScheduler
import app.connection.ConnectionState
import app.database.DatabaseSession
import app.dispatch3.ScheduleTask
import project.EditKind
import app.editor.adapters.ClickActionListener
import app.callback.DispatchingCallback
import app.files.FileHelper
import app.gifmaker.font.FontPickerFragment
import app.dispatch6.DelegatingHandler
import app.io.StreamCloser
import app.link.ChannelState
import app.media4.GifPanelState
import app.media4.PanelButton
import app.permission.PermissionFragment
import picker.support.PickerDispatcher
import app.queue.DebugLog
import app.queue.Scheduler
import app.queue.TaskType
import app.schedule.ScheduledTask
import app.state.StateHolder
import app.store.BackfillRunner
import app.store.GarbageCollectionResult
import app.store.GarbageCollectionRunner
import app.store.GarbageCollector
import app.store.RowCallback
import app.store.SqliteWrapper
import app.stream.StreamHolderImpl
import app.stream.StreamState
import app.stream.StreamTask
import app.surface.SurfaceHost
import app.task.HandlerTask
import app.task.PendingTask
import app.text.editor.TabbedFragment
import app.timer.ConnectionTimer
import app.toast.StreamHolder
import app.trimmer.TrimmerViewHolderA
import app.user.UserId
import gif.ui.GifAdapter

/**
 * Runs one of several small tasks, picked by [kind], on [target].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any,
) : Runnable {
    /**
     * Every branch begins with a cast, so a kind paired with a target of the wrong type fails with
     * ClassCastException before any work is done.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as ShareSettingsListener
                // Copies the popup's real showing state into the listener, so the listener's own
                // flag agrees with the window after the popup opens or closes.
                val visible = listener.popupWindow.isPopupShowing
                listener.setPopupVisible(visible)
                listener.popupShowing = visible
            }
            1 -> {
                (target as TextInputLayout).editText?.requestLayout()
            }
            2 -> {
                val host = target as SurfaceHost
                val surface = host.surface
                if (surface != null) {
                    // Listeners are cut off from the surface before it is released, so none of
                    // them keeps drawing into a released surface.
                    val listeners = host.listeners as CopyOnWriteArrayList<SurfaceListener>
                    for (element in listeners) {
                        element.holder.setSurface(null)
                    }
                }
                host.texture?.release()
                surface?.release()
                // Clearing both fields makes a second run harmless: surface is then null, so the
                // listener loop is skipped and both release calls do nothing.
                host.texture = null
                host.surface = null
            }
            3 -> {
                val task = target as PendingTask
                // The started flag ensures a task adds to the lock's count at most once, however
                // many times this runs.
                if (!task.started) {
                    task.started = true
                    val lock = task.lock
                    // The count changes under the lock's monitor, and start is called only when
                    // the count moves from 0 to 1, so later tasks join without starting it again.
                    synchronized(lock) {
                        lock.count++
                        if (lock.count == 1) {
                            lock.start()
                        }
                    }
                }
            }
            4 -> {
                (target as HandlerTask).enabled = true
            }
            5 -> {
                val fragment = target as PermissionFragment
                val reminderDelegate = fragment.reminderDelegate
                val delegates = PermissionFragment.delegates
                // While the first delegate value is true, nothing is requested or shown.
                val awaitingSettings = fragment.stateDelegate.getValue(fragment, delegates[0]) as Boolean
                if (awaitingSettings) return

                // Permission names from all requests are merged into a set, so a name shared by
                // two requests is asked for once.
                val names = fragment.permissionRequests()
                    .map { it.getNames() }
                    .flatten()
                    .toSet()
                    .toTypedArray()
                if (names.isEmpty()) return

                val showRationale = reminderDelegate.getValue(fragment, delegates[1]) as Boolean
                // A rationale is shown at most once per round. The first name that needs one shows
                // the dialog, sets the second flag and stops; the next run skips this loop and
                // goes straight to the launch. Example: for one name that needs a rationale, run
                // one shows the dialog and run two launches the request.
                if (!showRationale) {
                    for (permission in names) {
                        val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)
                        if (shouldShow) {
                            fragment.rationaleDialog.show()
                            reminderDelegate.setValue(fragment, delegates[1], true)
                            return
                        }
                    }
                }

                // Setting the first flag before the launch blocks repeat requests, and clearing
                // the second flag lets the next round show a rationale again.
                fragment.stateDelegate.setValue(fragment, delegates[0], true)
                reminderDelegate.setValue(fragment, delegates[1], false)
                val launcher = fragment.permissionLauncher
                launcher?.a(names)
            }
            6 -> {
                val holder = target as StateHolder
                val hasValue = holder.activeCount > 0
                // The && short-circuits, so with no active count the flag is left untouched.
                // compareAndSet lets only the caller that sees false launch the coroutine.
                val shouldRun = hasValue && holder.launched.compareAndSet(false, true)
                if (shouldRun) {
                    holder.scopeOwner.coroutineScope.launch(holder.launchContext) { holder.runPending() }
                }
            }
            7 -> {
                val app = target as MyApplication
                // The folder is created when missing, so the listing below runs against a
                // directory that exists.
                val appData = File(app.getExternalFilesDir(null), "AppData").apply {
                    if (!exists()) mkdirs()
                }
                // If listFiles returns null, projectFolders is null and no folder is deleted.
                val projectFolders = appData.listFiles()
                    ?.filter { it.isDirectory && it.name.startsWith("project_") }
                    ?.toList()
                val database = AppDatabase.getInstance(app)
                // Sets the version to -2 on every EditKind's DAO before any folders are checked.
                EditKind.values().forEach { database.getDao<Any?>(it).setVersion(-2L) }
                // A project_ folder is deleted only when no MAIN_PROJECT row has a projectFolder
                // equal to its absolute path. Folders that still have a row stay.
                projectFolders?.forEach { folder ->
                    if (database.getDao<Any?>(EditKind.MAIN_PROJECT).findByQuery("projectFolder = \"${folder.absolutePath}\"") == null &&
                        folder.isDirectory &&
                        folder.name.startsWith("project_")
                    ) {
                        FileHelper.deleteRecursive(folder)
                        folder.delete()
                    }
                }
            }
            8 -> {
                val fragment = target as TabbedFragment
                val tabs = fragment.categoryTab
                val count = tabs.tabCount
                for (i in 0 until count) {
                    // Clears each tab view's tooltip text, so a long press on a tab shows none.
                    tabs.getTabAt(i)?.view?.let { androidx.appcompat.widget.TooltipCompat.setTooltipText(it, null) }
                }
            }
            9 -> {
                val editText = target as CustomEditText
                (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            10 -> {
                val holder = target as CallHolder
                val backfiller = holder.runner as BackfillRunner
                val written = backfiller.persistence.runTransaction(
                    "Backfill Indexes",
                    DispatchSupplier(26, backfiller),
                ) as Int
                // The returned count is logged, then the same holder is scheduled again after
                // backfillDelay, so the backfill keeps repeating as long as the queue runs tasks.
                DebugLog.log("IndexBackfiller", "Documents written: %s", written)
                (holder.queue as Scheduler).schedule(
                    TaskType.INDEX_BACKFILL,
                    BackfillRunner.backfillDelay,
                    DispatchRunnable(10, holder),
                )
            }
            11 -> {
                val picker = target as GarbageCollectionScheduler
                val gcRunner = picker.gcRunner as GarbageCollectionRunner
                val collector = picker.garbageCollector as GarbageCollector
                val result = gcRunner.persistence.runTransaction(
                    "Collect garbage",
                    DispatchingCallback(6, gcRunner, collector),
                ) as GarbageCollectionResult
                // Marks the collector as scheduled, then queues another run after
                // REGULAR_GC_DELAY_MS, which keeps collection repeating on the queue.
                picker.scheduled = true
                (picker.queue as Scheduler).schedule(
                    TaskType.GARBAGE_COLLECTION,
                    GarbageCollector.REGULAR_GC_DELAY_MS,
                    DispatchRunnable(11, picker),
                )
            }
            12 -> {
                val handler = target as DelegatingHandler
                // The one-element array lets the row callback set a flag that is read after
                // forEachRow returns.
                val receivedError = arrayOf(false)
                val sqlite = handler.sqlite as SqliteWrapper
                sqlite.query("SELECT migration_name FROM data_migrations")
                    .forEachRow(RowCallback(1, receivedError))
                if (receivedError[0]) {
                    // Distinct uids with queued mutations decide which users get their overlays
                    // rebuilt.
                    val uids = HashSet<String>()
                    sqlite.query("SELECT DISTINCT uid FROM mutation_queues").queryCursor().use { cursor ->
                        while (cursor.moveToNext()) {
                            uids.add(cursor.getString(0))
                        }
                    }
                    val mutationDb = sqlite.provider
                    for (uid in uids) {
                        val userKey = UserId(uid)
                        val existingDocuments = sqlite.loadDocuments(userKey, sqlite.documentVersion(userKey))
                        val documentKeys = HashSet<String>()
                        for (document in existingDocuments.batches()) {
                            documentKeys.addAll(document.getKeys())
                        }
                        val oldOverlays = sqlite.overlays(userKey)
                        val reminderProvider = OverlayRecalculator(
                            mutationDb,
                            existingDocuments,
                            oldOverlays,
                            sqlite.documentVersion(userKey),
                        )
                        // For each user, overlays are recomputed over the keys of all that user's
                        // loaded documents, using the old overlays and the document version.
                        reminderProvider.dispatch(mutationDb.toDocumentSet(documentKeys))
                    }
                    // The migration row is deleted only after every uid is processed, so an
                    // exception partway leaves the row in place.
                    sqlite.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            13 -> {
                (target as CreateGifActivity).exitPending = false
            }
            14 -> {
                val fragment = target as FontPickerFragment
                fragment.scrollToSelectedFont()
                fragment.needsRefresh = true
            }
            15 -> {
                val view = target as ImageListView
                view.onNewDataListener?.let { listener ->
                    val holder = listener as TrimmerViewHolderA
                    val trimmer = holder.view
                    trimmer.updateFastScroller()
                    trimmer.updateTrimData()
                    trimmer.dispatchProgressBarData()
                }
                // The pending scroll runnable is cleared whether or not a listener exists.
                view.scrollRunnable = null
            }
            16 -> {
                StreamCloser.closeQuietly(target as ByteArrayInputStream)
            }
            17 -> {
                (target as DatabaseSession).close()
            }
            18 -> {
                val holder = target as ChannelHolder
                val channel = holder.channel
                if (channel != null) {
                    val state = channel.state as ChannelState
                    // The channel is closed only when it is neither closed nor cancelled.
                    // pendingTask is cleared in every case.
                    if (!state.closed && !state.cancelled) {
                        channel.close()
                    }
                }
                holder.pendingTask = null
            }
            19 -> {
                (target as PayloadList).flush()
            }
            20 -> {
                val holder = target as SessionHolder
                holder.session.executor.execute(ScheduledTask(24, holder.session))
            }
            21 -> {
                (target as GifAdapter).recyclerView?.scrollToPosition(0)
            }
            22 -> {
                val holder = target as StreamHolder
                val stream = holder.payload as StreamHolderImpl
                DebugLog.log(stream::class.java.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                // The stream is marked open and its backoff is reset, so the next retry delay
                // starts from the beginning.
                stream.state = StreamState.Open
                stream.backoff.reset()
                // A timer is scheduled only when none is pending, so repeated open events keep one
                // timer.
                if (stream.scheduledTimer == null) {
                    stream.scheduledTimer = stream.queue.schedule(stream.timerId, StreamHolderImpl.timerDelay, StreamTask(stream, 1))
                }
            }
            23 -> {
                val hostHolder = target as ConnectionTimer
                // The pending timer is cleared first, because this run is that timer firing.
                hostHolder.pendingTimer = null
                val dialogState = hostHolder.state
                // The timer is only valid while the state is still UNKNOWN. Any other state fails
                // this check before the state is set to OFFLINE.
                StateChecks.check(
                    dialogState == ConnectionState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state.",
                )
                hostHolder.appendLog("Backend didn't respond within 10 seconds\n")
                hostHolder.setState(ConnectionState.OFFLINE)
            }
            24 -> {
                val error = target as Throwable
                // Rethrows the given error from run(). An OutOfMemoryError is wrapped in a new
                // OutOfMemoryError with the original as its cause; any other error is wrapped in a
                // RuntimeException.
                if (error is OutOfMemoryError) {
                    throw OutOfMemoryError(
                        "Firestore (25.1.3) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.",
                    ).apply { initCause(error) }
                } else {
                    throw RuntimeException(
                        "Internal error in Cloud Firestore (25.1.3).",
                        error,
                    )
                }
            }
            25 -> {
                // The scheduler is stopped every time. The primary runnable runs only when
                // secondary is non-null, after its scheduled future is cleared.
                val dispatcher = target as PickerDispatcher
                (dispatcher.tertiary as Scheduler).stop()
                if (dispatcher.secondary != null) {
                    dispatcher.clearScheduledFuture()
                    (dispatcher.primary as Runnable).run()
                }
            }
            26 -> {
                val activity = target as Activity
                // A finishing activity is left alone; nothing is recreated.
                if (activity.isFinishing) {
                    return
                }

                val recreateHandler = ActivityRecreator.g
                val instrumentation = ActivityRecreator.f
                val sdkInt = Build.VERSION.SDK_INT
                // From API 28 up, and on 26 or 27 when f is null, the plain recreate path is used.
                if (sdkInt >= 28) {
                    activity.recreate()
                    return
                }

                val purpose26or27 = (sdkInt == 26 || sdkInt == 27) && instrumentation == null
                val legacyInstrumentationAllowed = ActivityRecreator.e != null || ActivityRecreator.d != null
                // Falls back to a plain recreate when neither e nor d is set.
                if (purpose26or27 || !legacyInstrumentationAllowed) {
                    activity.recreate()
                    return
                }

                // Relaunch through the reflected framework calls; any failure falls back to a plain recreate.
                try {
                    val currentActivityThread = ActivityRecreator.c.get(activity)
                    if (currentActivityThread != null) {
                        val mainThreadHandler = ActivityRecreator.b.get(activity)
                        if (mainThreadHandler != null) {
                            val application = activity.application
                            val lifecycleCallbacks = androidx.core.app.d_2(activity)
                            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                            recreateHandler.post(ScheduleTask(21, lifecycleCallbacks, currentActivityThread))
                            val useAndroidO = sdkInt == 26 || sdkInt == 27
                            // On API 26 and 27 the reflected call is made; on other levels below
                            // 28 a plain recreate is done inside the same registration and
                            // cleanup.
                            try {
                                if (useAndroidO) {
                                    instrumentation?.invoke(
                                        mainThreadHandler,
                                        currentActivityThread,
                                        null,
                                        null,
                                        0,
                                        false,
                                        null,
                                        null,
                                        false,
                                        false,
                                    )
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                // The finally posts the cleanup task whether or not the call
                                // throws. An exception still goes on to the outer catch and then
                                // to the plain recreate below.
                                recreateHandler.post(ScheduleTask(22, application, lifecycleCallbacks, false))
                            }
                            return
                        }
                    }
                } catch (ignored: Throwable) {
                }
                // Reached when c or b yields null, or when anything in the try throws.
                activity.recreate()
            }
            27 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.G
                // ON_PAUSE is dispatched only when e is 0, and i is set first.
                if (owner.e == 0) {
                    owner.i = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }

                // ON_STOP needs d to be 0 and i to be true, so a pause set in the branch above
                // allows a stop in the same run.
                if (owner.d == 0 && owner.i) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.v = true
                }
            }
            28 -> {
                val panel = target as GifPanelState
                for (kind in PanelButton.values()) {
                    // Each PanelButton value gets its icon, label and click listener bound from
                    // its own ids.
                    val button = panel.getButtonBinding(kind)
                    button.iconView.setImageResource(kind.getIconId())
                    button.labelView.setText(kind.getTextId())
                    button.root.setOnClickListener(ClickActionListener(10, panel, kind))
                }
                // The current selection is applied without the false flag's effect, then
                // refreshed, so the panel shows it again after rebinding.
                panel.select(panel.selected, false)
                panel.refresh(panel.selected)
            }
            else -> {
                // Every kind not matched above, including negative values and values above 28,
                // ends here, so target must then be a function.
                AFLogger.b(target as Function1<Any?, Unit>)
            }
        }
    }
}
