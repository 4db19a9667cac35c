/*
 * Packs three untyped objects and an integer selector into one Runnable, so that many unrelated
 * deferred actions can be posted to handlers or executors through a single class. run() switches
 * on kind, casts target, argument and extra to the types that branch expects, and does that
 * branch's work. A mismatched object throws ClassCastException only when the runnable runs, not
 * when it is built. The branches cover frame playback updates, cancelling work by unique name,
 * permission requests, billing reconnection, view placement, auth result delivery, local mutation
 * writes, query target allocation, project row inserts and emoji font loading. Any kind outside
 * 0..28 falls through to the emoji font branch. No state is kept between runs apart from the three
 * constructor values.
 */
package app.dispatch2

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.C0_2
import androidx.fragment.app.E0_2
import androidx.fragment.app.J0_2
import androidx.fragment.app.x0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFd1ySDK
import com.appsflyer.internal.AFi1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.galdafen.droid.gifmaker.aiGifGenerator.AiGifResultActivity
import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView
import com.galdafen.droid.gridpicker.GridPicker
import com.galdafen.droid.imagetrimmer.ImageTrimmerView
import com.qonversion.android.sdk.internal.FacebookAttribution
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import app.adapter2.ObjectAdapter
import app.analytics.PeriodTracker
import app.analytics.PlaybackAnalytics
import app.audio.AudioFragment
import app.auth.AuthDialogHandler
import app.auth.AuthRequest
import app.auth.NativeAuthHandler
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback as EnumEntriesFactory
import app.billing.BillingManager
import app.billing.ReconnectTask
import app.billing.api.BillingResponse
import app.callbacks.PermissionHelper
import app.collect.FrozenList
import app.collect.ListBuilder
import app.data.SqlDatabase
import app.db.DbUtils
import project.ScheduleEntry as ProjectRecord
import app.db.pool.QueryFactory
import app.db.schema.EditorData
import app.dialog.ProgressDialog
import app.dispatch3.WorkLoader
import app.docsync.EventRelay
import app.docsync.QueryTarget
import app.docsync.SyncClient
import app.docsync.local.AllocationResult
import app.docsync.local.BatchResult
import app.docsync.local.LocalDocumentStore
import app.docsync.local.QueryPurpose
import app.docsync.local.TargetRecord
import app.docsync.model.Mutation
import app.docsync.remote.RemoteSync
import app.docsync.tasks.WriteMutationsTask
import app.emoji.FontConfigLoader
import app.emoji.font.FontLoadCallback
import app.emoji.font.FontLoader
import app.emoji.font.FontRequestLoader
import app.emoji.init.EmojiInitializer
import app.errors.Failures
import app.gifmaker.adconfig.TaggedWrapper
import app.gifmaker.editor.FrameDataObserver
import app.gifmaker.editor.FrameEditFragment
import app.imageedit.ImageZoomFragment
import app.livedata.NonNullLiveData
import app.loading.MessageRotator
import app.media6.BitmapFrame
import app.playback.FramePlayer
import app.playback.PlaybackThread
import app.playback.PositionListener
import app.player.base.PlaybackPeriod
import app.player.events.FilterAction
import app.player.events.FragmentHost
import app.player.events.PlayerImpl
import app.player.events.PlayerInternals
import app.holders.BooleanHolder
import app.refs.IntHolder
import app.refs.ObjectHolder
import saving.MediaSaver
import app.sdk.SdkException
import app.sdk.ServiceException
import app.signals.TaskSignal
import app.source.LoadData
import app.source.PeriodId
import app.sticker2.TrimFragment
import app.tasks.TaskRunnable
import app.time.TimePoint
import app.trimmer.ProgressBarData
import app.util.Conditions
import app.work.WorkContext
import adapters.CategoryViewHolder

// Runs one of several posted actions, chosen by [kind], on the three stored objects.
class DispatchRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    /**
     * Handles kind 6. It pushes the ready frame into the player, notifies position listeners,
     * pauses the playback thread when the player is not playing, and then either applies or clears
     * a pending seek index.
     */
    private fun onFrameReady() {
        val framePlayer = target as FramePlayer
        val frame = argument as BitmapFrame
        val playbackThread = extra as PlaybackThread
        // Progress is read before syncState and onFrame are called, and position listeners receive
        // this earlier reading.
        val progress = framePlayer.getProgress()
        // The frame index is read under the player's lock so it matches the frame counter at one
        // moment.
        val frameIndex = synchronized(framePlayer.frameLock) {
            framePlayer.frameCounter.currentIndex
        }
        framePlayer.syncState()
        // At frame 0, the player seeks to position 0 of item 5 and resumes with the
        // stored playing flag.
        if (frameIndex == 0) {
            framePlayer.player?.seekTo(5, 0L)
            framePlayer.player?.setPlayWhenReady(framePlayer.isPlaying)
        }
        framePlayer.onFrame(frame)
        if (framePlayer.pendingFirstFrame) {
            // The flag is cleared before the listener check, so the check runs at most once each
            // time pendingFirstFrame is set.
            framePlayer.pendingFirstFrame = false
            val iterator = framePlayer.firstFrameListeners.iterator()
            // No first-frame listener is expected at this point.
            if (iterator.hasNext()) {
                throw Failures.unexpected(iterator)
            }
        }
        // The listener collection is cast to ArrayList, so any other list type throws
        // ClassCastException here.
        for (listener in framePlayer.positionListeners as ArrayList<PositionListener>) {
            listener.onPosition(progress)
        }
        // Pausing happens after the listeners are notified, so they still receive this frame's
        // progress when playback has stopped.
        if (!framePlayer.isPlaying) {
            playbackThread.pause()
        }
        val pendingIndex = framePlayer.pendingIndex
        if (pendingIndex != null) {
            val frames = framePlayer.frameCounter
            // A pending index in 0..count is acted on and kept; anything outside that range
            // is dropped by setting it to null.
            if (pendingIndex >= 0) {
                // The upper bound is inclusive, so an index equal to count is still passed to
                // seekTo.
                if (pendingIndex <= frames.count) {
                    // Returning here skips the reset below. For example, with a count of 10, a
                    // pending index of 10 seeks, while -1 or 11 is cleared without seeking.
                    framePlayer.seekTo(framePlayer.pendingIndex!!)
                    return
                }
            }
            framePlayer.pendingIndex = null
        }
    }

    /**
     * Each branch casts target, argument and extra on its own, so whoever builds the runnable must
     * supply objects that match the chosen kind.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callbackWrapper = target as TaggedWrapper
                val surfaceView = argument as SurfaceView
                val task = extra as TaskRunnable
                // Everything in this branch is skipped when the view has no root surface control,
                // so in that case the task never runs.
                surfaceView.rootSurfaceControl?.let { rootSurfaceControl ->
                    val surfaceSyncGroup = SurfaceSyncCompat.newSyncGroup()
                    // The new sync group is stored in the wrapper so it can be reached later
                    // through that wrapper.
                    callbackWrapper.value = surfaceSyncGroup
                    // The boolean returned by add is passed to Conditions.verify, so a failed add
                    // goes through that check instead of being ignored.
                    Conditions.verify(surfaceSyncGroup.add(rootSurfaceControl, SyncRunnable(0)))
                    // The task runs after the root surface joins the group and before the
                    // transaction is applied on draw.
                    task.run()
                    SurfaceControlCompat.applyTransactionOnDraw(rootSurfaceControl, TransactionFactory.create())
                }
            }
            1 -> {
                val workDatabase = target as WorkDatabase
                val name = argument as String
                val listener = extra as WorkContext
                val workSpecDao = workDatabase.workSpecDao()
                // The single bind argument is the unique work name, and specs in the three listed
                // states are left out of the result.
                val query = QueryFactory.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                query.bindString(1, name)
                val database: SqlDatabase = workSpecDao.database as WorkDatabase_Impl
                database.assertNotMainThread()
                val cursor: Cursor = DbUtils.query(database, query, false)
                // All ids are collected before any cancellation starts. The cursor and the pooled
                // query are released in finally, even if reading fails.
                val workSpecIds = try {
                    // The list capacity is set to the row count, so the list does not regrow while
                    // rows are read.
                    val ids = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.release()
                }
                // Each matching id is cancelled separately, and an empty result cancels nothing.
                for (workSpecId in workSpecIds) {
                    WorkLoader.cancelWork(listener, workSpecId)
                }
            }
            2 -> {
                val framePlayer = target as PlayerInternals
                val allowedExts = argument as ListBuilder
                val exoItemType = extra as PeriodId
                val localMediaVM = framePlayer.listener as PlaybackAnalytics
                val fileItems = allowedExts.build()
                val localFileVm = localMediaVM.periodTracker
                val context = localMediaVM.player
                // On every run, the queue is replaced with a frozen copy of the built list.
                localFileVm.queue = FrozenList.copyOf(fileItems)
                // First and current periods change only when the list is non-empty, so an empty
                // build keeps the previous ones.
                if (!fileItems.isEmpty()) {
                    // Element 0 is cast to PeriodId, so a list holding another type fails here.
                    localFileVm.firstPeriod = fileItems[0] as PeriodId
                    localFileVm.currentPeriod = exoItemType
                }
                // An existing selected period is kept. Only a null one is resolved from the queue,
                // the first period and the timeline period.
                if (localFileVm.selectedPeriod == null) {
                    localFileVm.selectedPeriod = PeriodTracker.resolve(
                        context,
                        localFileVm.queue as FrozenList?,
                        localFileVm.firstPeriod as PeriodId?,
                        localFileVm.timelinePeriod as PlaybackPeriod?
                    )
                }
                // The tracker is refreshed with a new player snapshot every time this branch runs,
                // even when nothing above changed.
                localFileVm.update((context as PlayerImpl).snapshot())
            }
            3 -> {
                val fragmentHost = target as FragmentHost
                val itemPair = argument as Pair<Int?, PeriodId?>
                val selectedItem = extra as LoadData
                val localMediaViewModel = fragmentHost.owner.analytics as PlaybackAnalytics
                // The pair's two parts are passed separately, and either one may be null.
                localMediaViewModel.onLoadData(itemPair.first, itemPair.second, selectedItem)
            }
            4 -> {
                val permissionHelper = target as PermissionHelper
                val permission = argument as String
                val callback = extra as TaggedWrapper
                permissionHelper.requestPermission(permission, callback)
            }
            5 -> {
                val permissionHelper = target as PermissionHelper
                val permissions = argument as Array<String>
                val listener = extra as ObjectAdapter
                permissionHelper.requestPermissions(permissions, listener)
            }
            6 -> {
                onFrameReady()
            }
            7 -> {
                val callback = target as FrameDataObserver
                val frameFragment = argument as FrameEditFragment
                val frameEditState = extra as IntHolder
                // Scrolling happens only while the observer is enabled. The target position is
                // read from the holder when this runs, not when it was posted.
                if (callback.enabled) {
                    frameFragment.binding.rvFrames.smoothScrollToPosition(frameEditState.value)
                }
            }
            8 -> {
                val billingManager = target as BillingManager
                val purchaseResult = argument as BillingResponse
                val application = extra as Application
                // The connecting flag is cleared whatever the response code turns out to be.
                billingManager.isConnecting = false
                // On code 0, each pending category has its cache cleared before it reloads.
                // Categories that are not pending are left untouched.
                if (purchaseResult.responseCode == 0) {
                    if (billingManager.productsPending) {
                        val products = billingManager.products
                        billingManager.productDetails.clear()
                        billingManager.loadProductDetails(products)
                    }
                    if (billingManager.purchasesPending) {
                        billingManager.purchases.clear()
                        billingManager.loadPurchases()
                    }
                    if (billingManager.subscriptionsPending) {
                        billingManager.subscriptions.clear()
                        billingManager.loadSubscriptions()
                    }
                    if (billingManager.historyPending) {
                        billingManager.history.clear()
                        billingManager.loadHistory()
                    }
                } else {
                    val responseCode = purchaseResult.responseCode
                    // In this branch the code is already nonzero, so only 3 is excluded. For
                    // example, code 2 posts a ReconnectTask, while code 3 posts nothing.
                    if (responseCode != 0 && responseCode != 3) {
                        billingManager.retryScheduler.post(ReconnectTask(billingManager, application, 1))
                    }
                }
            }
            9 -> {
                val viewAudioProgress = target as TextView
                val progressBarData = argument as ProgressBarData
                val audioFragment = extra as AudioFragment
                val progressBarX = progressBarData.progressbarX
                // Centres the label on the bar using trimmer x plus bar offset minus half the
                // label width. For example, trimmer x 20, offset 100 and width 40 give x = 100.
                viewAudioProgress.x = audioFragment.binding.trimmerView.x + progressBarX - viewAudioProgress.width / 2f
            }
            10 -> {
                val broadcastGroupManager = target as AuthDialogHandler
                val request = argument as AuthRequest
                val bundle = extra as Bundle
                try {
                    // complete receives the bundle only if processResult returns normally. An
                    // SdkException completes with a null bundle and the exception, and other
                    // exception types propagate.
                    broadcastGroupManager.processResult(request, bundle)
                    broadcastGroupManager.complete(request, bundle, null)
                } catch (e: SdkException) {
                    broadcastGroupManager.complete(request, null, e)
                }
            }
            11 -> {
                val waitResponse = target as NativeAuthHandler
                val request = argument as AuthRequest
                val bundle = extra as Bundle
                try {
                    // onSuccess runs only when processResult does not throw.
                    waitResponse.processResult(request, bundle)
                    waitResponse.onSuccess(request, bundle)
                } catch (e: ServiceException) {
                    val error = e.requestError
                    waitResponse.onFailure(request, error.errorType, error.errorMessage(), error.errorCode.toString())
                } catch (e: SdkException) {
                    waitResponse.onFailure(request, null, e.message, null)
                }
            }
            12 -> {
                val cancelled = target as BooleanHolder
                val aiGifResultActivity = argument as AiGifResultActivity
                val progressDialog = extra as ProgressDialog
                // Saving is skipped when the holder reports cancellation. When saving runs and
                // returns, the dialog is dismissed afterwards either way.
                if (!cancelled.value) {
                    val outputFile = aiGifResultActivity.outputFile
                    val outputFormat = aiGifResultActivity.format
                    val handler = aiGifResultActivity.permissionHandler
                    MediaSaver.save(aiGifResultActivity, outputFile, outputFormat, handler)
                }
                progressDialog.dismiss()
            }
            13 -> {
                val rotator = target as MessageRotator
                val list = argument as List<String>
                val progressDialog = extra as ProgressDialog
                // An index already at or past the end does nothing. Otherwise the message is
                // shown, the index advances, and the rotator's runnable is reposted after 10
                // seconds only while messages remain. For example, with 3 messages, indices 0, 1
                // and 2 are shown and no post follows the last.
                if (rotator.index < list.size) {
                    val text = list[rotator.index]
                    val binding = progressDialog.binding.trimmerView as AppCompatTextView
                    binding.setText(text)
                    rotator.index++
                    if (rotator.index < list.size) {
                        val handler = rotator.handler as Handler
                        val runnable = rotator.runnable
                        handler.postDelayed(runnable, 10000L)
                    }
                }
            }
            14 -> {
                val picker = target as GridPicker
                val position = argument as Int
                val category = extra as Int
                // This returns null when no view holder is bound at that adapter position. In that
                // case, or when the holder is of another type, nothing is posted.
                val baseViewHolder = picker.listView.findViewHolderForAdapterPosition(position)
                (baseViewHolder as? CategoryViewHolder)?.let {
                    (it.binding.recyclerView as RecyclerView).post(FilterAction(it, category, 6))
                }
            }
            15 -> {
                val relay = target as EventRelay
                val value = argument
                val firebaseFirestoreException = extra as com.google.firebase.firestore.q_2?
                if (!relay.muted) {
                    relay.delegate.onEvent(value, firebaseFirestoreException)
                }
            }
            16 -> {
                val syncClient = target as SyncClient
                val list = argument as List<Mutation>
                val taskCompletionSource = extra as TaskSignal
                val syncManager = syncClient.syncManager
                syncManager.assertCallback("writeMutations")
                val localStore = syncManager.localStore as LocalDocumentStore
                // A single timestamp is taken for the whole batch and handed to the write task.
                val currentTimestamp = TimePoint(Date())
                // The set holds each mutation key only once, so several mutations on the same key
                // add a single entry.
                val hashSet = HashSet<Any?>()
                for (mutation in list) {
                    hashSet.add(mutation.key)
                }
                // All mutations are written inside one persistence transaction. The result
                // provides the batch id and the resulting changes.
                val writeBatch = localStore.persistence.runTransaction(
                    "Locally write mutations",
                    WriteMutationsTask(localStore, hashSet, list, currentTimestamp)
                ) as BatchResult
                val batchId = writeBatch.batchId
                val hashMap = syncManager.userCallbacks as HashMap<Any?, Any?>
                // The per-user map is created and stored on first use, so the completion signal is
                // filed under the current user and then the batch id.
                val map = hashMap[syncManager.currentUser] as MutableMap<Any?, Any?>? ?: run {
                    val mutableMap = HashMap<Any?, Any?>()
                    hashMap[syncManager.currentUser] = mutableMap
                    mutableMap
                }
                map[batchId] = taskCompletionSource
                // The completion signal is registered before emitChanges and flushWrites are
                // called.
                syncManager.emitChanges(writeBatch.changes, null)
                (syncManager.remoteStore as RemoteSync).flushWrites()
            }
            17 -> {
                val localStore = target as LocalDocumentStore
                val allocation = argument as AllocationResult
                val queryTarget = extra as QueryTarget
                val idGenerator = localStore.targetIdGenerator
                // Ids advance in steps of 2, so every id keeps the parity of the starting value.
                // For example, a nextId of 4 gives this target 4 and leaves 6 for the next one.
                val id = idGenerator.nextId
                idGenerator.nextId = id + 2
                allocation.targetId = id
                // The record takes the persistence layer's current sequence number and the LISTEN
                // purpose.
                val targetRecord = TargetRecord(
                    queryTarget,
                    id,
                    localStore.persistence.sequenceSource().currentSequence(),
                    QueryPurpose.LISTEN
                )
                allocation.targetData = targetRecord
                val targetCache = localStore.targetCache
                targetCache.saveTarget(targetRecord)
                val targetId = targetRecord.targetId
                // The highest id and the last sequence only ever grow here. A smaller value leaves
                // them unchanged.
                if (targetId > targetCache.highestTargetId) {
                    targetCache.highestTargetId = targetId
                }
                val sequenceNumber = targetRecord.sequenceNumber
                if (sequenceNumber > targetCache.lastSequence) {
                    targetCache.lastSequence = sequenceNumber
                }
                // The count rises on every allocation, and the metadata is persisted only after
                // all three cache values are updated.
                targetCache.targetCount++
                targetCache.persistMetadata()
            }
            18 -> {
                val parent = target as ViewGroup
                val child = argument as View
                val operation = extra as androidx.fragment.app.e_2
                // The child's view transition is ended before the operation is passed on.
                parent.endViewTransition(child)
                operation.c.a.c(operation)
            }
            19 -> {
                val fragmentStateManager = target as J0_2
                val fragmentStateManager2 = argument as J0_2
                val backStackRecord = extra as androidx.fragment.app.m_2
                val fragment = fragmentStateManager.c
                val fragment2 = fragmentStateManager2.c
                val isPop = backStackRecord.o
                val sharedElements = backStackRecord.n
                val transitionImpl: C0_2 = x0_2.a
                if (isPop) {
                    fragment2.getEnterTransitionCallback()
                } else {
                    fragment.getEnterTransitionCallback()
                }
            }
            20 -> {
                val fragmentTransition = target as E0_2
                val epicenterView = argument as View
                val lastInEpicenterRect = extra as Rect
                E0_2.j(epicenterView, lastInEpicenterRect)
            }
            21 -> {
                val audioProgressBar = target as TextView
                val progressBarData = argument as ProgressBarData
                val trimFragment = extra as TrimFragment
                // This branch also makes the label visible before placing it, using the same
                // centring formula as the audio label.
                audioProgressBar.visibility = View.VISIBLE
                val progressBarX = progressBarData.progressbarX
                audioProgressBar.x =
                    (trimFragment.binding.trimmerView as ImageTrimmerView).x + progressBarX - audioProgressBar.width / 2f
            }
            22 -> {
                val zoomView = target as FrameLayout
                val imageEditVm = argument as ImageZoomFragment
                val bitmap = extra as Bitmap
                val containerAspect = zoomView.width.toFloat() / zoomView.height
                val imageView = imageEditVm.binding.zoomView as ZoomView
                val imageAspect = bitmap.width.toFloat() / bitmap.height
                val width: Int
                val height: Int
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values. A container that
                // is relatively narrower than the bitmap fills the width and wraps the height. For
                // example, a 1000x1000 container (1.0) with a 1920x1080 bitmap (about 1.78) fills
                // the width. A zero-height container gives an infinite or NaN ratio, which takes
                // the else branch.
                if (containerAspect < imageAspect) {
                    width = -1
                    height = -2
                } else {
                    width = -2
                    height = -1
                }
                imageView.layoutParams.width = width
                imageView.layoutParams.height = height
                imageView.setImageBitmap(bitmap)
                // The layout params were changed in place rather than reassigned, so a new layout
                // has to be requested for the change to take effect.
                imageView.requestLayout()
            }
            23 -> {
                val appsFlyerLibCore = target as AFa1uSDK
                val context = argument as Context
                val intent = extra as Intent
                AFa1uSDK.b(appsFlyerLibCore, context, intent)
            }
            24 -> {
                val appsFlyerLibCore = target as AFd1ySDK
                val throwable = argument as Throwable
                val message = extra as String
                AFd1ySDK.a(appsFlyerLibCore, throwable, message)
            }
            25 -> {
                val afJ1rSDK = target as AFj1rSDK
                val payload = argument as AFi1bSDK
                val deepLink = extra as Runnable
                AFj1rSDK.e(afJ1rSDK, payload, deepLink)
            }
            26 -> {
                val messageReceiver = target as com.google.firebase.messaging.g_2
                val intent = argument as Intent
                val callback = extra as TaskSignal
                // The signal completes with a null result in finally, so it completes even when
                // handling the intent throws. The exception still propagates.
                try {
                    messageReceiver.handleIntent(intent)
                } finally {
                    callback.setResult(null)
                }
            }
            27 -> {
                val facebookAttribution = target as FacebookAttribution
                val contentResolver = argument as ContentResolver
                val reference = extra as WeakReference<*>
                FacebookAttribution.a(facebookAttribution, contentResolver, reference)
            }
            28 -> {
                val holder = target as ObjectHolder
                val editorData = argument as EditorData
                val longValue = extra as Long?
                val firstTask = (editorData.projectDataList[0] as NonNullLiveData<*>).requireValue() as ProjectRecord
                firstTask.setProjectId(longValue)
                val row = firstTask.insert(editorData.editorViewModel.appDatabase)
                // The row id returned by the insert replaces the id given earlier, and it is kept
                // in the holder for the remaining elements.
                firstTask.setProjectId(row)
                holder.value = row
                val listSize = editorData.projectDataList.size
                // Each later element is inserted with the first row's id as its project id. For
                // example, three entries yield one new row id, and all three rows carry it.
                for (i in 1 until listSize) {
                    val task = (editorData.projectDataList[i] as NonNullLiveData<*>).requireValue() as ProjectRecord
                    task.setProjectId(holder.value as Long?)
                    task.insert(editorData.editorViewModel.appDatabase)
                }
            }
            else -> {
                val initializer = target as EmojiInitializer
                val listener = argument as EnumEntriesFactory
                val pool = extra as ThreadPoolExecutor
                try {
                    // A null configuration is turned into an exception, so a missing provider
                    // takes the same failure path as any other error.
                    val fetcher = FontConfigLoader.load(initializer.context) ?: throw RuntimeException(
                        "EmojiCompat font provider not available on this device."
                    )
                    val emojiFontFetcher = fetcher.loader as FontLoader
                    val requestLoader = emojiFontFetcher as FontRequestLoader
                    // The executor is set under the loader's lock before load is started.
                    synchronized(requestLoader.lock) { requestLoader.executor = pool }
                    (fetcher.loader as FontLoader).load(FontLoadCallback(listener, pool))
                } catch (error: Throwable) {
                    // Any failure is reported to the listener and the pool is shut down. On
                    // success the pool stays open and is passed to the load callback.
                    listener.onFailed(error)
                    pool.shutdown()
                }
            }
        }
    }
}
