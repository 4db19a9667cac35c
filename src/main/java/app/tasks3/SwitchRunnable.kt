/*
 * Runs one of many unrelated actions against a target object, chosen by the integer kind: run() is
 * a single when over kind, and kind 3 hands off to drainTasks. Each branch first casts target to
 * the type that branch expects, so kind and target must be paired correctly at construction; a
 * mismatch throws ClassCastException when the runnable runs, not when it is built. The secondary
 * constructors fix the kind for three argument types, and the instance holds no state besides its
 * two values, so running it again repeats the same action on the same target.
 */
package app.tasks3

import actions.ProviderLink
import actions.ShowFormAction
import adapters.KindedCallback
import adclient.AdLoaderClient
import adclient.AdManagerClient
import adlog.AdLog
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.RemoteException
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import autoscroll.AutoScroller
import billing.BillingRequest
import billing.BillingResults
import callbacks.CallbackAdapter
import callbacks.ConsentCallback
import callbacks.DelegateProvider
import checks.Checks
import com.bumptech.glide.n_2
import com.google.android.gms.internal.ads.hd_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.p_2
import core.ActivityRequest
import core.GraphProvider
import diagnostics.Diagnostics
import drag.DragHelper
import drawables.StateDrawable
import factories.InstanceFactory
import forwarding.ErrorForwarder
import frames.FrameEngine
import frames.VideoFrameGrabber
import hosting.HostListener
import hosting.ServiceHost
import lists.ScrollingList
import measurement.ActivityTracker
import measurement.BackgroundEvent
import measurement.ClientCall
import measurement.ClientTask
import measurement.ConnectionEvent
import measurement.ControllerPart
import measurement.ControllerState
import measurement.DelayedTask
import measurement.EventBatcher
import measurement.Flags
import measurement.LogHelper
import measurement.MeasurementHost
import measurement.MeasurementStore
import measurement.ServiceClient
import measurement.ServiceConnectionHandler
import measurement.TriggerTask
import measurement.UploadController
import measurement.UploadHandle
import measurement.UploadPlanner
import overlay.OverlayController
import overlay.OverlayHost
import providers.KindedProvider
import scheduling.ScheduledTask
import scheduling.TaskScheduler
import sheet.SettlingTracker
import startup.InitSignal
import strip.FrameStripView
import strip.ViewAction
import strip.ViewTask
import tasklog.TaskLog
import timers.TimeoutHandler
import views.StatefulView
import wakelock.TimedWakeLock
import wiring.HostRef
import java.io.File
import java.util.LinkedList
import java.util.logging.Level

/**
 * kind selects the branch in run(); any value not matched by a listed branch, including negatives
 * and values above 28, falls to the else branch, which needs target to be a TimeoutHandler. target
 * is typed Any? and is only checked by the cast inside the chosen branch.
 */
class SwitchRunnable(val kind: Int, val target: Any?) : Runnable {

    /**
     * Selects kind 5, which asks the handle's owning UploadController to check uploads; only the
     * handle is kept as target.
     */
    constructor(handle: UploadHandle, flag: Boolean) : this(5, handle)

    /**
     * Selects kind 9, the full UploadController start-up sequence; only the controller is kept as
     * target.
     */
    constructor(controller: UploadController, signal: InitSignal) : this(9, controller)

    /**
     * Selects kind 12, which deletes the file at path if it exists; the Int selects this overload
     * and only the path is kept, cast to Any? so the primary constructor is called.
     */
    constructor(tag: Int, path: String) : this(12, path as Any?)

    // Runs queued tasks on this thread until the scheduler has nothing left to hand out.
    private fun drainTasks() {
        // Only reached for kind 3, so target must be the TaskScheduler whose lock guards runCount
        // and the queue.
        val scheduler = target as TaskScheduler
        // runCount is raised and the first task fetched under one lock; if awaitNextTask returns
        // null the method returns at once and the thread name is never changed.
        var task: ScheduledTask = synchronized(scheduler) {
            scheduler.runCount++
            scheduler.awaitNextTask()
        } ?: return
        // The thread is renamed to each task's name while it runs, so the original name is saved
        // here and restored on every exit path.
        val thread = Thread.currentThread()
        val oldName = thread.name
        // Set only in the catch below, right before the break, so it is always assigned when read
        // after the loop.
        lateinit var failure: Throwable
        while (true) {
            // Everything that can throw for one task, including afterRun and awaitNextTask, sits
            // in this try so any throwable ends the loop through the same failure path.
            val next = try {
                thread.name = task.name
                val logger = scheduler.logger
                val group = task.group!!
                // The FINE check is made once per task so the start, failure and finish messages
                // are all logged or all skipped for that task.
                val loggable = logger.isLoggable(Level.FINE)
                val startNanos: Long
                if (loggable) {
                    startNanos = System.nanoTime()
                    TaskLog.logTask(logger, task, group, "starting")
                } else {
                    // -1 marks that no timing was taken; it is never read because every use of
                    // startNanos is behind the same loggable check.
                    startNanos = -1L
                }
                // runOnce returns the delay in nanoseconds that is passed to afterRun; for example
                // a task started at 1,000,000 ns and finished at 4,000,000 ns is logged with a
                // duration of 3,000,000 ns.
                val delayNanos = try {
                    task.runOnce()
                } catch (runFailure: Throwable) {
                    if (loggable) {
                        TaskLog.logTask(
                            logger,
                            task,
                            group,
                            "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNanos)
                        )
                    }
                    // Rethrown after logging so the outer catch records it and the task is
                    // reported as failed.
                    throw runFailure
                }
                if (loggable) {
                    TaskLog.logTask(
                        logger,
                        task,
                        group,
                        "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNanos)
                    )
                }
                // Reporting the finished run and taking the next task happen under one lock, so no
                // other thread can change the queue between the two steps.
                synchronized(scheduler) {
                    TaskScheduler.afterRun(scheduler, task, delayNanos, true)
                    scheduler.awaitNextTask()
                }
            } catch (t: Throwable) {
                failure = t
                break
            }
            // A null next task means the scheduler has nothing ready, so the thread gets its old
            // name back and the loop ends normally.
            if (next == null) {
                thread.name = oldName
                return
            }
            // The next task is taken as the current one and the loop repeats without releasing the
            // thread.
            task = next
        }
        // A failed task is reported back without a reschedule before the failure propagates.
        try {
            // afterRun gets -1 and false for the task held in task when the throwable escaped,
            // unlike the normal path which passes the returned delay and true.
            synchronized(scheduler) {
                TaskScheduler.afterRun(scheduler, task, -1L, false)
            }
            // The original throwable leaves drainTasks; the finally still restores the thread name
            // first.
            throw failure
        } finally {
            thread.name = oldName
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // The error is built before the listener is taken, but is only delivered if a
                // listener was still pending.
                val error = ErrorInfo(4, "Web view timed out.")
                // getAndSet(null) removes the listener atomically, so the timeout failure reaches
                // a given listener at most once and a listener already taken elsewhere is left
                // alone.
                val listener = (target as FormLoader).pendingListener.getAndSet(null) as FailureListener?
                listener?.onFailure(error.build())
            }

            1 -> {
                // Kind 1 must run on the main thread: checkMainThread is called twice below before
                // any form is loaded.
                val request = target as ActivityRequest
                val activity = request.activity as Activity
                val option = request.callback as ConsentCallback
                val onConsentFormLoadedListener = CallbackAdapter(option)

                // First use the local consent information.
                val store = (ConsentComponent.from(activity).consentStoreProvider as CachedProvider).get() as ConsentStore
                val storage = store.storage
                val prefs = storage.prefs
                var consentStatus = 0
                // When is_pub_misconfigured is true no form is loaded and the listener gets
                // onResult(null) straight away.
                if (!prefs.getBoolean("is_pub_misconfigured", false)) {
                    val initialized = synchronized(store.lock) {
                        store.initialized
                    }
                    if (initialized) {
                        consentStatus = storage.prefs.getInt("consent_status", 0)
                    }
                    // A form is only loaded for statuses other than 1 and 3; for example an
                    // uninitialized store leaves the status at 0, which takes this branch, while a
                    // stored 3 skips to onResult(null).
                    if (consentStatus != 1 && consentStatus != 3) {
                        val formManager =
                            (ConsentComponent.from(activity).formManagerProvider as CachedProvider).get() as FormManager
                        Threads.checkMainThread()
                        val showForm = ShowFormAction(13, activity, onConsentFormLoadedListener)

                        // Receives the error if no form can be loaded.
                        val errorForwarder = ErrorForwarder(27, onConsentFormLoadedListener)
                        Threads.checkMainThread()
                        // Takes the pending form held by formManager; it is read, not removed, by
                        // this get.
                        val form = formManager.pendingForm.get() as ConsentForm?
                        if (form == null) {
                            // With no pending form the failure goes through errorForwarder and the
                            // method returns, so onResult(null) below is not called.
                            errorForwarder.onFailure(ErrorInfo(3, "No available form can be built.").build())
                            return
                        }
                        val builder = formManager.builderProvider.get() as FormComponentBuilder
                        val component = builder.parent
                        val contextFactory = component.contextFactory as InstanceFactory
                        // The context provider is wrapped in CachedProvider, so every part of the
                        // graph built below shares the one value it yields.
                        val contextProvider = CachedProvider.of(KindedProvider(27, contextFactory))
                        val formFactory = InstanceFactory(form)
                        // delegateProvider is passed into loaderProvider, which reaches
                        // formLoaderProvider through link, before it has a delegate; the loop is
                        // closed further down.
                        val delegateProvider = DelegateProvider(28, false)
                        val appContextFactory = component.contextFactory as InstanceFactory
                        val handlerProvider = component.handlerProvider as CachedProvider
                        val defaultsFactory = component.defaultsFactory as DefaultsFactory
                        val executorProvider = component.executorProvider as CachedProvider
                        val loaderProvider = GraphProvider(
                            appContextFactory,
                            contextProvider,
                            handlerProvider,
                            defaultsFactory,
                            delegateProvider,
                            executorProvider,
                            7
                        )
                        // link pairs the shared context provider with loaderProvider and is passed
                        // into the form loader graph alongside the pending form.
                        val link = ProviderLink(26, contextProvider, loaderProvider)
                        val requestProvider = component.requestProvider as CachedProvider
                        val formLoaderProvider = CachedProvider.of(
                            GraphProvider(
                                appContextFactory,
                                requestProvider,
                                contextProvider,
                                executorProvider,
                                formFactory,
                                link,
                                6
                            )
                        )
                        // The delegate may be set only once; a DelegateProvider that already has
                        // one makes this branch throw IllegalStateException.
                        if (delegateProvider.delegate != null) {
                            throw IllegalStateException()
                        }
                        // The delegate must be assigned before the get on the next line, which
                        // returns the FormLoader that then loads with showForm for success and
                        // errorForwarder for failure.
                        delegateProvider.delegate = formLoaderProvider
                        (delegateProvider.get() as FormLoader).load(showForm, errorForwarder)
                        return
                    }
                }
                // Reached when the publisher is flagged misconfigured or the status is 1 or 3.
                onConsentFormLoadedListener.onResult(null)
            }

            2 -> {
                (target as DragHelper).setDragState(0)
            }

            3 -> {
                // All scheduling, logging and failure handling for kind 3 is in drainTasks above.
                drainTasks()
            }

            4 -> {
                val manager = target as n_2
                manager.i.d(manager)
            }

            5 -> {
                ((target as UploadHandle).owner as UploadController).checkUploads()
            }

            6 -> {
                // Reports a disconnect of the measurement service component to the client, built
                // from the host's context.
                val client = (target as ServiceConnectionHandler).client
                val context = (client.host as MeasurementHost).context
                ServiceClient.onServiceDisconnected(
                    client,
                    ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService")
                )
            }

            7 -> {
                // The client is reached through the event's connection handler, and the work is
                // posted to the host's worker rather than run on this thread.
                val client = ((target as ConnectionEvent).handler as ServiceConnectionHandler).client
                val worker = (client.host as MeasurementHost).worker
                // The worker is checked before use; post is only called after that check returns.
                MeasurementHost.checkComponent(worker)
                worker.post(ClientTask(client, 2))
            }

            8 -> {
                // The event carries both a wall-clock timestamp, used only for the debug log, and
                // an elapsed time, used for engagement timing.
                val event = target as BackgroundEvent
                val tracker = event.parent.tracker as ActivityTracker
                val timestampMillis = event.timestampMillis
                val elapsedMillis = event.elapsedMillis
                tracker.checkOnWorkerThread()
                val host = tracker.host as MeasurementHost
                val log = host.log
                val context = host.context
                MeasurementHost.checkComponent(log)
                log.info.log("Application going to the background")
                val prefs = host.prefs
                MeasurementHost.checkStarted(prefs)
                // The backgrounded flag is persisted in prefs and also set on the tracker, each
                // after a worker-thread or started check.
                prefs.backgrounded.set(true)
                tracker.checkOnWorkerThread()
                tracker.inBackground = true
                val config = host.config
                // When engagement timing is not skipped, time up to elapsedMillis is recorded and
                // the timer's pending task is cancelled.
                if (!config.skipsEngagementTiming()) {
                    val timer = tracker.engagementTimer
                    timer.record(false, false, elapsedMillis)
                    (timer.pendingTask as DelayedTask).cancel()
                }
                MeasurementHost.checkComponent(log)
                log.debug.logValue(timestampMillis, "Application backgrounded at: timestamp_millis")
                val triggers = host.triggers
                MeasurementHost.checkActive(triggers)
                triggers.checkOnWorkerThread()
                val triggerHost = triggers.host as MeasurementHost
                triggers.checkInitialized()
                val client = triggerHost.serviceClient()
                client.checkOnWorkerThread()
                client.checkInitialized()

                // Older measurement services do not get the app info sent.
                var sendAppInfo = true
                // sendAppInfo stays true when the service is not available, so only an available
                // service with a lower version skips the send.
                if (client.isServiceAvailable()) {
                    val utils = (client.host as MeasurementHost).utils
                    MeasurementHost.checkStarted(utils)
                    // For example a reported version of 242599 sets sendAppInfo to false, while
                    // 242600 or above keeps it true.
                    if (utils.serviceVersion() < 242600) {
                        sendAppInfo = false
                    }
                }
                if (sendAppInfo) {
                    val appClient = triggerHost.serviceClient()
                    appClient.checkOnWorkerThread()
                    appClient.checkInitialized()
                    val appInfo = appClient.buildAppInfo(true)
                    // The app info is built with true and handed over to be run once the client is
                    // connected, not sent on this thread.
                    appClient.runWhenConnected(ClientCall(appClient, appInfo, 2))
                }
                if (config.isEnabled(null, Flags.SGTM_ENABLED)) {
                    val utils = host.utils
                    MeasurementHost.checkStarted(utils)
                    // A preview app always gets a 1000 ms minimum latency; any other app uses the
                    // configured UPLOAD_LATENCY for its package name.
                    val latencyMillis: Long = if (utils.isPreviewApp(context.packageName, config.uploadOverride)) {
                        1000L
                    } else {
                        config.getLong(context.packageName, Flags.UPLOAD_LATENCY)
                    }
                    MeasurementHost.checkComponent(log)
                    log.verbose.logValue(latencyMillis, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    MeasurementHost.checkPresent(host.uploadScheduler)
                    // The scheduler is checked to be present before the batch upload is scheduled
                    // with the chosen latency.
                    host.uploadScheduler.schedule(latencyMillis)
                }
            }

            9 -> {
                val controller = target as UploadController
                // Kind 9 must run on the controller's worker thread; everything below builds and
                // wires the controller's parts in a fixed order.
                controller.worker().checkOnWorkerThread()
                controller.messagingBridge = p_2(controller)
                val store = MeasurementStore(controller)
                // Each part is initialized before it is stored on the controller, and the store
                // goes first because the pruning below reads it.
                store.initialize()
                controller.store = store
                val callback = controller.callback
                val config = controller.config()
                Checks.notNull(callback)
                // The controller's callback must be non-null and becomes the config listener.
                config.listener = callback
                val state = ControllerState(controller)
                state.initialize()
                controller.state = state
                val batcher = EventBatcher(controller)
                batcher.initialize()
                controller.batcher = batcher
                val sessionPart = ControllerPart(controller, 1)
                sessionPart.initialize()
                controller.sessionPart = sessionPart
                val planner = UploadPlanner(controller)
                planner.initialize()
                controller.planner = planner
                controller.uploadHandle = UploadHandle(controller)
                // A count mismatch is only logged: initialization still continues and the
                // controller is marked initialized on the next step.
                if (controller.initializedCount != controller.expectedCount) {
                    controller.log().error.logValues(
                        controller.initializedCount,
                        controller.expectedCount,
                        "Not all upload components initialized"
                    )
                }
                controller.initialized.set(true)
                controller.log().verbose.log("UploadController is now fully initialized")
                controller.worker().checkOnWorkerThread()
                val pruneStore = controller.store
                UploadController.requireInitialized(pruneStore)
                // Pruning runs only after the controller is marked initialized and the store has
                // passed requireInitialized.
                pruneStore.pruneQueue()
                val triggerStore = controller.store
                UploadController.requireInitialized(triggerStore)
                triggerStore.checkOnWorkerThread()
                triggerStore.checkSetUp()
                // Stale trigger uris are only deleted when a database exists and
                // TRIGGER_URI_MAX_AGE is not zero, so 0 turns the cleanup off.
                if (triggerStore.hasDatabase()) {
                    val maxAge = Flags.TRIGGER_URI_MAX_AGE
                    if ((maxAge.get(null) as Long) != 0L) {
                        val database = triggerStore.database()
                        val host = triggerStore.host as MeasurementHost
                        // abs() removes rows too far from now in either direction; with a max age
                        // of 86400000 ms a row two days old and a row dated two days ahead are
                        // both deleted, while one an hour old stays.
                        val delete = database.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString())
                        )
                        // Only a positive row count is logged.
                        if (delete > 0) {
                            val log = host.log
                            MeasurementHost.checkComponent(log)
                            log.verbose.logValue(delete, "Deleted stale trigger uris. rowsDeleted")
                        }
                    }
                }
                // firstRunTime is written only while it is still 0, so the first start time is
                // kept across later starts.
                if (controller.state.firstRunTime.get() == 0L) {
                    val firstRunTime = controller.state.firstRunTime
                    controller.clock()
                    firstRunTime.set(System.currentTimeMillis())
                }
                // Upload checking starts once all parts exist and cleanup has run.
                controller.checkUploads()
            }

            10 -> {
                val host = target as MeasurementHost
                val utils = host.utils
                val triggers = host.triggers
                MeasurementHost.checkStarted(utils)
                utils.checkOnWorkerThread()
                // Only an eligibility of exactly 1 starts a trigger; any other value logs a
                // warning and does nothing else.
                if (utils.triggerEligibility() == 1L) {
                    MeasurementHost.checkActive(triggers)
                    triggers.checkOnWorkerThread()
                    // Any pending trigger job is cancelled before a new thread is started, so the
                    // new TriggerTask does not run beside the old job.
                    triggers.pendingJob?.cancel()
                    MeasurementHost.checkActive(triggers)
                    Thread(TriggerTask(triggers, 3)).start()
                } else {
                    val log = host.log
                    MeasurementHost.checkComponent(log)
                    log.warn.log("registerTrigger called but app not eligible")
                }
            }

            11 -> {
                val host = (target as HostRef).host as MeasurementHost
                MeasurementHost.checkPresent(host.uploadScheduler)
                // Schedules the next upload using the UPLOAD_INTERVAL flag value, after checking
                // the scheduler is present.
                host.uploadScheduler.schedule(Flags.UPLOAD_INTERVAL.get(null) as Long)
            }

            12 -> {
                Diagnostics.instance.logger()
                val androidStorage = target as String
                val file = File(androidStorage)
                // The file is deleted only if it exists; the result of delete is not checked.
                if (file.exists()) {
                    file.delete()
                }
            }

            13 -> {
                val wakeLock = target as TimedWakeLock
                // The check and release happen under the wake lock's own lock, so no acquire or
                // release can interleave.
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", wakeLock.tag + " ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.forceRelease()
                        // If forceRelease did not free it, heldCount is set to 1 before
                        // releaseOnce, so that release runs on a count of exactly one whatever the
                        // earlier count was.
                        if (wakeLock.isHeld()) {
                            wakeLock.heldCount = 1
                            wakeLock.releaseOnce()
                        }
                    }
                }
            }

            14 -> {
                val grabber = target as VideoFrameGrabber
                if (grabber.logger == null) {
                    // A LogHelper is created only when the grabber has none, and is reused on
                    // later runs.
                    grabber.logger = LogHelper(19)
                }
                val logger = grabber.logger
                val engine = FrameEngine(logger)
                grabber.engine = engine
                // The engine's progress callback is given this runnable.
                engine.onProgress = KindedCallback(7, this)
                LinkedList<Any>()
                try {
                    val extractor = grabber.extractor
                    val trackCount = extractor.trackCount
                    var trackIndex = 0
                    var format: MediaFormat? = null

                    // Keeps only the first video track selected.
                    while (true) {
                        if (trackIndex >= trackCount) {
                            // No video track leaves the index at -1 and the format null, which the
                            // check below turns into an exception.
                            trackIndex = -1
                            format = null
                            break
                        }
                        val trackFormat = extractor.getTrackFormat(trackIndex)
                        format = trackFormat
                        val mime = trackFormat.getString("mime")
                        if (mime != null && mime.startsWith("video/")) {
                            break
                        }
                        extractor.unselectTrack(trackIndex)
                        trackIndex++
                    }
                    if (trackIndex < 0) {
                        // This RuntimeException is caught by the catch below, so a source with no
                        // video ends in VideoFrameGrabber.fail, not in an exception leaving run().
                        throw RuntimeException("No video track found in source")
                    }
                    extractor.selectTrack(trackIndex)
                    // The engine is started with the selected format and the grabber's size,
                    // rotation, time range, interval, frame count and callback.
                    grabber.engine.start(
                        grabber.extractor,
                        format,
                        null,
                        grabber.targetWidth,
                        grabber.targetHeight,
                        grabber.rotation,
                        grabber.startUs,
                        grabber.endUs,
                        grabber.intervalUs,
                        grabber.frameCount,
                        grabber.callback
                    )
                } catch (exception: Exception) {
                    // Codec errors and all other exceptions both end in VideoFrameGrabber.fail and
                    // an early return; only the logged message differs.
                    if (exception is MediaCodec.CodecException) {
                        Log.e(
                            "VideoFrameGrabber",
                            "This devicel cannot codec with that setting. Check width, height, bitrate and video format.",
                            exception
                        )
                        VideoFrameGrabber.fail(grabber, exception)
                        return
                    }
                    Log.e("VideoFrameGrabber", "Unable to compose the engine", exception)
                    VideoFrameGrabber.fail(grabber, exception)
                    return
                }
                if (grabber.listener != null) {
                    // When the engine reports completion, the strip's frame cache keeps only the
                    // entries for its current indices before action 2 is posted; otherwise action
                    // 1 is posted.
                    if (grabber.engine.completed.get()) {
                        val view = grabber.listener.owner as FrameStripView
                        val frameCache = view.frameCache
                        val indices = view.indices
                        frameCache.retain(indices.g0())
                        val action = ViewAction(view, 2)
                        // View work is posted to the strip's UI handler, not run on this thread.
                        view.uiHandler.post(ViewTask(1, view, action))
                    } else {
                        val view = grabber.listener.owner as FrameStripView
                        val action = ViewAction(view, 1)
                        view.uiHandler.post(ViewTask(1, view, action))
                    }
                }
                // After a successful start the executor is shut down and the engine reference
                // cleared.
                grabber.executor.shutdown()
                grabber.engine = null
            }

            15 -> {
                val host = target as ServiceHost
                // notifyUpdate is called under the host's lock.
                synchronized(host.lock) {
                    (host.listener as HostListener).notifyUpdate()
                }
            }

            16 -> {
                val list = target as ScrollingList
                // The scroll state is set to 0 before onScrollStopped is called.
                list.setScrollState(0)
                list.onScrollStopped()
            }

            17 -> {
                val drawable = target as StateDrawable
                // invalidateSelf follows applyState(true) so the drawable is drawn again with the
                // new state.
                drawable.applyState(true)
                drawable.invalidateSelf()
            }

            18 -> {
                val scroller = target as AutoScroller
                // needsReset is cleared before update runs.
                scroller.needsReset = false
                scroller.update()
            }

            19 -> {
                val request = target as BillingRequest
                val connection = request.connection
                // The connection state is set to 0 and the failure logged before SERVICE_TIMEOUT
                // is delivered to the request.
                connection.setState(0)
                val result = BillingResults.SERVICE_TIMEOUT
                connection.logFailure(24, 6, result)
                request.deliver(result)
            }

            20 -> {
                val listener = (target as AdLoaderClient).adManager.listener
                if (listener != null) {
                    try {
                        // A RemoteException from the listener is logged and not rethrown; any
                        // other exception leaves run().
                        listener.onAdFailedToLoad(1)
                    } catch (ex: RemoteException) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", ex)
                    }
                }
            }

            21 -> {
                // Same failure notice as kind 20, but the listener is read straight from the
                // manager client.
                val listener = (target as AdManagerClient).listener
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1)
                    } catch (ex: RemoteException) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", ex)
                    }
                }
            }

            22 -> {
                val adLoadCallback = target as hd_2?
                if (adLoadCallback != null) {
                    try {
                        adLoadCallback.w(1)
                    } catch (ex: RemoteException) {
                        // A RemoteException is logged and not rethrown.
                        AdLog.error("#007 Could not call remote method.", ex)
                    }
                }
            }

            23 -> {
                val view = target as StatefulView
                // pendingRunnable is set to null before drawableStateChanged runs.
                view.pendingRunnable = null
                view.drawableStateChanged()
            }

            24 -> {
                val searchAutoComplete = target as SearchAutoComplete
                // The soft keyboard is requested only while G is true, and G is set to false
                // afterward, so a later run does nothing until G is true again.
                if (searchAutoComplete.G) {
                    val baseContext: Context = searchAutoComplete.context
                    (baseContext.getSystemService("input_method") as InputMethodManager).showSoftInput(
                        searchAutoComplete,
                        0
                    )
                    searchAutoComplete.G = false
                }
            }

            25 -> {
                (target as Toolbar).showOverflowMenu()
            }

            26 -> {
                val controller = target as OverlayController
                // The activity is finished only when finishOnClose is set; otherwise this kind
                // does nothing.
                if (controller.finishOnClose) {
                    controller.activity.finish()
                }
            }

            27 -> {
                (target as OverlayHost).close()
            }

            28 -> {
                val tracker = target as SettlingTracker
                // settlingPosted is cleared before the checks below run.
                tracker.settlingPosted = false
                val behavior = tracker.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.M
                // Settling continues toward targetState while the drag helper exists and
                // continueSettling returns true; otherwise J is called with targetState only when
                // L equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.L == 2) {
                    behavior.J(tracker.targetState)
                }
            }

            else -> {
                // Every kind not listed above ends here, so target must be a TimeoutHandler or the
                // cast throws.
                val handler = target as TimeoutHandler
                Thread.currentThread()
                handler.onTimeout()
            }
        }
    }
}
