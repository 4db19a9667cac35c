/*
 * Runs one small job, chosen by the integer kind given at construction, on an untyped target and
 * payload that are cast to whatever types that kind expects. A wrong pairing of kind and argument
 * types fails with ClassCastException only when run() executes, not when the task is built. Many
 * of the kinds wrap their work in a CrashGuard check that skips the work while the guard is
 * disabled for a class and reports any Throwable instead of letting it escape. Any kind number
 * outside 0 to 28 falls to the last branch, which fans an event out to a list of listeners. Kinds
 * 18 and 19 are handled by the two private helpers below.
 */
package app.dispatch5

import com.galdafen.droid.gifmaker.R
import android.content.Context
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as f_2
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdCallback
import app.appcheck.AppCheckStorage
import app.appcheck.AppCheckToken
import app.appcheck.AppCheckTokenStore
import app.appcheck.TokenCallback
import app.appcheck.TokenType
import app.audio.AudioController
import app.audio.AudioFocusHolder
import backgrounddata.BackgroundType
import app.callback.FrameCallback as CaptureOwner
import app.collect.Collector
import app.crash.CrashGuard
import app.deferred.DeferredProvider
import app.deferred.ResultList
import app.dispatch.EventDispatcher
import app.dispatch.EventListener
import app.dispatch3.ExecutorRunnable
import app.editpage.helpers.EditLayoutAnimator
import app.editpage.helpers.LayoutRunnable
import app.events.EventBatcher
import app.gifmaker.ui.SizeLimitFragment
import gradient.GradientItemHolder
import app.helpers.AnalyticsSender
import app.helpers.FilterParser
import app.obdelia.BillingDialogFragment
import app.lifecycle.LifecycleHolder
import app.logging.EventLogger
import app.logging.IndexingRequestFactory
import app.logging.IndexingScheduler
import app.logging.IndexingTask
import app.media4.MultiCallback
import connectivity.NetworkState
import connectivity.ObservableConnectivityProvider
import app.provider.ProvidedValue
import app.registry.ListenerRegistry
import app.registry.SettingsChange
import app.render.BackgroundRenderer
import app.render.CaptureRenderer
import app.render.StickerCanvasRenderer
import app.render.DraftRecord as StickerListener
import app.settings.SettingsHolder
import app.state.AppContext
import app.strict.StrictModeViolation
import app.sync.SyncEvent
import app.sync.SyncManager
import app.tabs.TabSelectedListener2
import app.threads.PriorityRunnable
import app.signals.TaskSignal as TaskCompletion
import app.textwatch.EditTextWatcher
import app.trim2.ProgressCallback
import app.adapters.PageChangeListener as SpeedListener
import numbers.MathUtil
import app.util.StreamUtils
import seekbar.RangeSeekBar
import background.BackgroundFragment
import com.galdafen.droid.gifmaker.customView.SizeChangeCallbackConstraintLayout
import com.galdafen.droid.picker.provider.media.MediaFile
import com.canhub.cropper.CropImageView
import com.google.android.gms.internal.ads.Nf_2
import com.google.android.material.tabs.TabLayout
import editor.EditorFragment
import editor.SeekBarListener
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.concurrent.Callable

/**
 * Runnable that performs one of several small tasks, selected by [kind], on [target] and [payload].
 */
class DispatchTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * Each branch reads only target and payload and keeps no state of its own in this object, so
     * one instance can be run more than once.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The target is treated as a one-argument function and called with the payload;
                // its return value is discarded.
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(payload)
            }
            1 -> {
                val holder = target as LifecycleHolder
                @Suppress("UNCHECKED_CAST")
                val action = payload as () -> Unit
                // The action runs only while the owner's lifecycle has not reached DESTROYED, so a
                // task posted late after teardown does nothing.
                if (holder.owner.lifecycle.currentState != Lifecycle.State.DESTROYED) action()
            }
            2 -> {
                val view = target as View
                val editWatcher = payload as EditTextWatcher
                val c = EditTextWatcher::class.java
                // When CrashGuard reports the EditTextWatcher class as disabled, the whole branch
                // is skipped; otherwise any failure in the callback is reported under that class
                // rather than thrown.
                if (!CrashGuard.isDisabled(c)) {
                    try {
                        // A view that is not an EditText is ignored without error.
                        if (view is EditText) {
                            editWatcher.onEditTextReady(view)
                        }
                    } catch (error: Throwable) {
                        CrashGuard.report(c, error)
                    }
                }
            }
            3 -> {
                val executorRunnable = target as ExecutorRunnable
                val runnable = payload as Runnable
                // The finally block makes onFinished() run even when the wrapped runnable throws,
                // and the exception still propagates to the caller afterwards.
                try {
                    runnable.run()
                } finally {
                    executorRunnable.onFinished()
                }
            }
            4 -> {
                val layout = target as ConstraintLayout
                val run = payload as EditLayoutAnimator
                val res = layout.context.resources
                // The space left for the preview is the layout height minus three fixed
                // dimensions; for example a 1800 px layout with bars of 56 and 72 px and a 16 px
                // margin gives 1800 − 144 = 1656 px as the maximum height.
                val padding = res.getDimensionPixelSize(R.dimen.edit_top_bar_height) +
                        res.getDimensionPixelSize(R.dimen.edit_bottom_bar_height) +
                        res.getDimensionPixelSize(R.dimen.edit_panel_margin)
                val height = layout.height - padding
                val v = run.binding.previewContainer
                val lp = v.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                (lp as f_2).matchConstraintMaxHeight = height
                // post() queues the LayoutRunnable for a later pass of the view's message loop, so
                // it runs after the layout params below have been set.
                v.post(LayoutRunnable(run, 3))
                // The same params object is assigned back because changing its field alone does
                // not request a new layout; setLayoutParams does.
                v.layoutParams = lp
            }
            5 -> {
                val timeStamp = target as Int
                @Suppress("UNCHECKED_CAST")
                val processedEvents = payload as List<Any?>
                val ignored = EventBatcher.ignored
                // A timestamp in the ignored set is dropped at once; one that is in neither set is
                // also dropped, because only allowed timestamps reach the retry logic.
                if (!ignored.contains(timeStamp)) {
                    val allowed = EventBatcher.allowed
                    if (allowed.contains(timeStamp)) {
                        // Drop the batch after five retries, otherwise put the events back in front
                        val sharedPreferences = EventBatcher.batch()
                        // The count is shared by every batch, not kept per timestamp: with count
                        // at 4 the events are put back and count becomes 5, and the next allowed
                        // batch then clears the whole list and resets count to 0.
                        if (EventBatcher.count >= 5) {
                            sharedPreferences.clear()
                            EventBatcher.count = 0
                        } else {
                            // Inserting at index 0 puts the returned events ahead of anything
                            // queued since, so they keep their place in sending order.
                            sharedPreferences.addAll(0, processedEvents)
                            EventBatcher.count++
                        }
                    }
                }
            }
            6 -> {
                val eventName = target as String
                val parameters = payload as Bundle
                val c = EventLogger::class.java
                if (!CrashGuard.isDisabled(c)) {
                    try {
                        val appContext = AppContext.get()
                        // Send analytics event
                        val analyticsSender = AnalyticsSender(appContext, null)
                        // A new AnalyticsSender is built for every event, with null as its second
                        // argument.
                        analyticsSender.send(eventName, parameters)
                    } catch (error: Throwable) {
                        CrashGuard.report(c, error)
                    }
                }
            }
            7 -> {
                val task = target as IndexingScheduler
                val indexingTask = payload as IndexingTask
                val c = IndexingScheduler::class.java
                if (!CrashGuard.isDisabled(c)) {
                    try {
                        try {
                            // Cancel previous timer if exists
                            val oldTimer = task.timer
                            // Cancelling the previous timer keeps a single repeating job per
                            // scheduler, since each run of this branch would otherwise add another
                            // Timer thread.
                            if (oldTimer != null) {
                                oldTimer.cancel()
                            }
                            // Reset the last hash
                            task.lastHash = null
                            // Create and schedule the new timer
                            val newTimer = Timer()
                            // The task starts at once (delay 0) and repeats every 1000 ms at a
                            // fixed rate until the timer is cancelled.
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            task.timer = newTimer
                        } catch (e: Exception) {
                            // Log any errors
                            Log.e(IndexingScheduler.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (error: Throwable) {
                        CrashGuard.report(c, error)
                    }
                }
            }
            8 -> {
                val tree = target as String
                val task = payload as IndexingScheduler
                val c = IndexingScheduler::class.java
                if (!CrashGuard.isDisabled(c)) {
                    try {
                        // Generate MD5 hash
                        var stringBuilder: String? = null
                        val messageDigest = try {
                            // MessageDigest.getInstance throws NoSuchAlgorithmException when MD5
                            // is not available; the digest is then null and no hash is built.
                            MessageDigest.getInstance("MD5")
                        } catch (e: NoSuchAlgorithmException) {
                            null
                        }
                        messageDigest?.update(tree.toByteArray())
                        val messageDigest1 = messageDigest?.digest()
                        if (messageDigest1 != null) {
                            val stringBuilder1 = StringBuilder()
                            // Each of the 16 digest bytes becomes two lowercase hex digits, giving
                            // 32 characters: byte 58 gives 58 shr 4 = 3 and 58 and 15 = 10, so
                            // "3a"; a negative byte such as -1 gives "ff" because of the mask with
                            // 15.
                            for (b in messageDigest1) {
                                var i = b.toInt()
                                stringBuilder1.append(Integer.toHexString(i shr 4 and 15))
                                stringBuilder1.append(Integer.toHexString(i and 15))
                            }
                            stringBuilder = stringBuilder1.toString()
                        }
                        // Check if indexing is needed
                        val filterConfig = FilterParser.current()
                        // A request is submitted when the hash is missing or differs from the one
                        // stored, so an unchanged tree is skipped while an MD5 failure always
                        // leads to a submit.
                        if (stringBuilder == null || stringBuilder != task.lastHash) {
                            // Proceed with indexing
                            val appContext = AppContext.config()
                            // Create the indexing request
                            val request = IndexingRequestFactory.create(tree, filterConfig, appContext)
                            // Submit the indexing job
                            task.submit(request, stringBuilder)
                        }
                    } catch (error: Throwable) {
                        CrashGuard.report(c, error)
                    }
                }
            }
            9 -> {
                val fragment = target as BackgroundFragment
                val selectedList = payload as ArrayList<*>
                // The list is expected to hold at least one MediaFile, and only its first item is
                // used.
                val selectedFile = selectedList[0]
                val selectedMediaFile = selectedFile as MediaFile

                // Open input stream of the selected file
                val contentResolver = fragment.requireActivity().contentResolver
                val inputStream = contentResolver.openInputStream(selectedMediaFile.uri)

                // A null stream from the content resolver leaves the folder, the tabs and the
                // selection untouched.
                if (inputStream != null) {
                    // Delete old background file(s)
                    val viewModel = fragment.viewModel
                    val workingDir = viewModel.projectFolderPath
                    val workingFolder = File(workingDir)
                    val filesInFolder = workingFolder.listFiles()

                    if (filesInFolder != null) {
                        for (file in filesInFolder) {
                            val fileName = file.name
                            // Every file in the project folder whose name begins with "background"
                            // is removed before the new copy is written, so only one background
                            // file is kept.
                            if (fileName.startsWith("background")) {
                                // Delete old background file
                                file.delete()
                            }
                        }
                    }

                    // Create new background file destination
                    val timeStamp = System.currentTimeMillis()
                    // The current time in milliseconds makes each name distinct, for example
                    // background_1700000000000.0.
                    val newFileName = "background_$timeStamp" + ".0"
                    val outputFile = File(workingDir, newFileName)

                    // Copy the input stream into the new background file; both streams are closed
                    // whether the copy ends or fails.
                    inputStream.use {
                        // use{} closes the output stream first and then the input stream,
                        // including when StreamUtils.copy throws; in that case the old files are
                        // already deleted.
                        FileOutputStream(outputFile).use { outputStream -> StreamUtils.copy(inputStream, outputStream) }
                    }

                    // Switch to the blur tab if another one is selected
                    if (fragment.backgroundBinding.thumbView.selectedTabPosition != BackgroundType.BLUR.ordinal) {
                        val blurIndex = BackgroundType.BLUR.ordinal
                        fragment.backgroundBinding.thumbView.getTabAt(blurIndex)?.select()
                    }

                    // Set background URI and select the blur item
                    fragment.backgroundUri = Uri.fromFile(outputFile)
                    val thumbIndex = 1
                    val blurType = BackgroundType.BLUR
                    // The file Uri is stored before selectItem is called with position 1 and the
                    // BLUR type, so the selection can use the new Uri.
                    fragment.selectItem(thumbIndex, blurType)

                    // Scroll to selected item
                    fragment.scrollToSelected()
                }
            }
            10 -> {
                val fragment = target as BackgroundFragment
                val recyclerView = payload as RecyclerView
                var index = fragment.indexOfSelected()
                // indexOfSelected() returning a negative value, such as -1 when nothing is
                // selected, is clamped to 0 so the list scrolls to the top.
                if (index < 0) index = 0
                val layoutManager = recyclerView.layoutManager
                // With no layout manager attached yet the scroll call is skipped.
                layoutManager?.scrollToPosition(index)
            }
            11 -> {
                val tag = target as String
                val violation = payload as StrictModeViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation)
                // The violation is logged with the fragment tag and then rethrown, so running this
                // kind always ends in an exception from this branch.
                throw violation
            }
            12 -> {
                val tokenStore = target as AppCheckTokenStore
                val tokenCallback = payload as TokenCallback
                val storage = tokenStore.storage
                val c = AppCheckStorage.LOG_TAG
                val prefs = storage.preferences
                val tokenTypeOrdinal = prefs.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val token = prefs.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                // A token is rebuilt only when both the type name and the token string are stored;
                // if either is missing the result is null and storage is left as it is.
                val retrievedToken = if (tokenTypeOrdinal != null && token != null) {
                    try {
                        // valueOf throws IllegalArgumentException for a stored name that matches
                        // no TokenType constant, which is handled by the catch below.
                        when (TokenType.valueOf(tokenTypeOrdinal)) {
                            TokenType.DEFAULT_APP_CHECK_TOKEN -> AppCheckToken.fromDefault(token)
                            TokenType.UNKNOWN_APP_CHECK_TOKEN -> AppCheckToken.fromUnknown(token)
                            else -> {
                                Log.e(c, "Reached unreachable section in #retrieveAppCheckToken()", null)
                                null
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        Log.e(
                            c,
                            "Failed to parse TokenType of stored token  with type [" + tokenTypeOrdinal + "] with exception: " + e.message
                        )
                        // Both keys are removed together, so a type name that could not be read
                        // never remains paired with a token.
                        val editor = prefs.get().edit()
                        editor.remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                        editor.remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                        null
                    }
                } else null
                // The cached token is only overwritten when one was read; a missing or unreadable
                // entry leaves the earlier cached value in place.
                if (retrievedToken != null) {
                    tokenStore.cachedToken = retrievedToken
                }
                // The callback is called with null in every case, whether or not a token was
                // found.
                tokenCallback.onResult(null)
            }
            13 -> {
                val adHelper = target as Nf_2
                val callback = payload as AdCallback
                adHelper.a(callback)
            }
            14 -> {
                val seekBar = target as RangeSeekBar
                val fragment = payload as SizeLimitFragment
                // The collector is built with kind 9 and given both the fragment and the seek bar.
                seekBar.setOnSeekChangeListener(Collector(9, fragment, seekBar))
            }
            15 -> {
                val registry = target as ListenerRegistry
                val event = payload as SyncEvent
                // Holding registry.lock while iterating keeps the listener list from being changed
                // during the loop by other code that locks the same object; listeners are called
                // while the lock is held and receive false as their second argument.
                synchronized(registry.lock) {
                    val list = registry.listeners
                    for (registryListener in list) {
                        registryListener.onChanged(event, false)
                    }
                }
            }
            16 -> {
                val provider = target as ObservableConnectivityProvider
                val state = payload as NetworkState
                // This loop takes no lock, so the listener list should not be changed from another
                // thread while it runs.
                for (connectivityListener in provider.listeners) {
                    connectivityListener.onStateChange(state)
                }
            }
            17 -> {
                val view = target as SizeChangeCallbackConstraintLayout
                val dialogFragment = payload as BillingDialogFragment
                // The view is shown before the progress indicator is hidden.
                view.visibility = View.VISIBLE
                dialogFragment.hideProgress()
            }
            18 -> provide2()
            19 -> addResult()
            20 -> {
                val holder = target as SettingsHolder
                val syncEvent = payload as SettingsChange
                (holder.syncManager as SyncManager).notifyChange(syncEvent, 3)
            }
            21 -> {
                val cropImageView = target as CropImageView
                val fragment = payload as EditorFragment

                val normalizedRect = fragment.editData.normalizedCropRect
                val frameSize = fragment.frameSize
                val frameSize1 = fragment.frameSize
                // The normalized crop rectangle, with values from 0 to 1, is scaled to pixels:
                // left 0.25 on a 640 px wide frame gives 160, and bottom 0.5 on a 360 px high
                // frame gives 180.
                val x = normalizedRect.left * frameSize.width
                val y = normalizedRect.top * frameSize1.height
                val right = normalizedRect.right * frameSize.width
                val bottom = normalizedRect.bottom * frameSize1.height

                val roundedLeft = MathUtil.round(x)
                val roundedTop = MathUtil.round(y)
                val roundedRight = MathUtil.round(right)
                val roundedBottom = MathUtil.round(bottom)

                val rect = Rect(roundedLeft, roundedTop, roundedRight, roundedBottom)
                cropImageView.cropRect = rect
                cropImageView.rotatedDegrees = fragment.editData.rotation.toInt()
                val aspectRatio = fragment.editData.cropRatio
                // A ratio of zero or less leaves the crop view's aspect ratio as it was; a ratio
                // of 1.7778 is passed as 1778:1000, keeping three decimal places as integers.
                if (aspectRatio > 0.0f) {
                    cropImageView.setAspectRatio(
                        MathUtil.round(fragment.editData.cropRatio * 1000), 1000
                    )
                }
                cropImageView.isFlippedHorizontally = fragment.editData.flippedHorizontally
                cropImageView.isFlippedVertically = fragment.editData.flippedVertically

                val binding = fragment.binding
                val thumbView = binding.tabLayout
                val tabSelectedListener = TabSelectedListener2(3, fragment)
                val listener: TabLayout.OnTabSelectedListener = tabSelectedListener
                // The tab listener, page callback, seek bar listener, progress listener and crop
                // window listener are all attached here, after the crop view has received the
                // stored crop, rotation and flip state.
                thumbView.addOnTabSelectedListener(listener)

                val contentView = binding.viewPager
                contentView.registerOnPageChangeCallback(SpeedListener(3, fragment))

                val captionSeekBar = binding.captionView as android.widget.SeekBar
                val seekListener = SeekBarListener(fragment)
                val seekBarChangeListener: android.widget.SeekBar.OnSeekBarChangeListener = seekListener
                captionSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)

                val player = fragment.getPlayer()
                val progressCallback = ProgressCallback(1, fragment)
                player.addProgressListener(progressCallback)

                val progressView = binding.cropImageView
                progressView.setOnCropWindowChangedListener(fragment)
            }
            22 -> {
                val priorityRunnable = target as PriorityRunnable
                val runnable = payload as Runnable
                val priority = priorityRunnable.priority
                // The priority and the StrictMode policy are applied to the thread that executes
                // this task, so they stay in effect on that thread after the runnable returns.
                android.os.Process.setThreadPriority(priority)
                val threadPolicy = priorityRunnable.threadPolicy
                // With no policy set, the thread's current StrictMode policy is left unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            23 -> {
                val callable = target as Callable<*>
                val viewHolder = payload as GradientItemHolder
                val task = viewHolder.completion as TaskCompletion
                // The callable's result or its Exception is passed to the holder's completion;
                // Errors are not caught and propagate from run().
                try {
                    val result = callable.call()
                    task.setResult(result)
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
            24 -> {
                val renderer = target as BackgroundRenderer
                val colors = payload as IntArray
                // The solid color and the bitmap are cleared so the gradient colors are the only
                // background source when setup() runs.
                renderer.backgroundColor = null
                renderer.gradientColors = colors
                renderer.backgroundBitmap = null
                renderer.setup()
            }
            25 -> (target as CaptureRenderer).owner = payload as CaptureOwner
            26 -> (target as CaptureRenderer).captureListener = payload as MultiCallback
            27 -> (target as StickerCanvasRenderer).stickerListener = payload as StickerListener
            28 -> {
                val context = target as Context
                val controller = payload as AudioController
                // The AudioManager is stored in AudioFocusHolder first, then configure() is called
                // on the controller.
                AudioFocusHolder.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                controller.configure()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target as List<EventListener>
                val dispatcher = payload as EventDispatcher
                // Every listener receives the same dispatcher.event, in list order; the list is
                // read without a lock.
                for (listener in listeners) {
                    listener.onEvent(dispatcher.event)
                }
            }
        }
    }

    /**
     * Hands a value to a DeferredProvider exactly once: the state is compared by identity with the
     * PENDING marker, so a second call throws IllegalStateException. The registered listener is
     * taken and cleared, and the state is replaced, inside one synchronized block, so the swap
     * happens as a single step. The listener is called after the lock is released, which keeps its
     * callback from running while the provider's monitor is held. A null listener at that point
     * raises NullPointerException through !!.
     */
    private fun provide2() {
        val provider = target as DeferredProvider
        val providedValue = payload as ProvidedValue

        if (provider.state !== DeferredProvider.PENDING) {
            throw IllegalStateException("provide() can be called only once.")
        }

        val listener = synchronized(provider) {
            val currentListener = provider.listener
            provider.listener = null
            provider.state = providedValue
            currentListener
        }

        listener!!.onProvided(providedValue)
    }

    /**
     * Adds a value to a ResultList under the list's own lock: while results is still null the
     * unresolved ProvidedValue is kept in pending, and once results exists the value is resolved
     * with get() and appended directly.
     */
    private fun addResult() {
        val list = target as ResultList
        val value = payload as ProvidedValue
        synchronized(list) {
            val results = list.results
            if (results == null) {
                list.pending.add(value)
            } else {
                results.add(value.get())
            }
        }
    }
}
