/*
 * Routes many single-method callback interfaces through one class. The integer `kind` picks the
 * behaviour in methods that serve more than one role, and `target` and `argument` carry the
 * objects each branch needs. Every override casts those two fields to the types it expects, so a
 * kind paired with the wrong payload fails with a ClassCastException when the callback fires. The
 * class holds no mutable state of its own; all state lives in the captured objects or the callback
 * parameters. `invoke` fills the pending format holders of a MetricsListener, and
 * `onIterationFinished` later reports and clears them.
 */
package app.callback

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray
import arraymaps.KeyedMap
import asserts.Assert
import audio.AudioInitException
import audio.AudioWriteException
import batching.BatchOutcome
import cancel.CancelListener
import codec.DecoderException
import codec.DecoderInitException
import codeless.CodelessModule
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import com.galdafen.droid.gifmaker.subscription.reminder.firebase.DocumentStore
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.play_billing.s1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.g_2
import com.google.firebase.messaging.j_2
import com.google.firebase.messaging.v_2
import components.ComponentFactory
import components.ComponentSpec
import concurrent.Completer
import concurrent.CompleterResolver
import concurrent.TextBuilders
import continuation.TaskContinuation
import datasource.ContentTypeException
import datasource.FileSourceException
import datasource.HttpSourceException
import datasource.ResponseCodeException
import datasource.UdpSourceException
import delegates.SqliteDelegate
import dialogs.ProgressDialogHandle
import drm.DrmFailureException
import drm.DrmKeysException
import drm.DrmSessionException
import drm.ListenerTarget
import droppedevents.DropReason
import eventstore.DbFunction
import eventstore.EventMetadata
import eventstore.EventStore
import eventstore.StoredEvent
import export.ExportFile
import app.dialog.ProgressDialog
import tasks.DraftRecord
import tasks.ProgressListener
import filecallback.FileCallback
import guard.CriticalSection
import holders.FormatHolder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Objects
import java.util.PriorityQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobBlock
import listeners.Event
import listeners.EventListener
import local.GcRequest
import local.GcResults
import local.LocalStore
import local.OrphanCollector
import local.SequenceBuffer
import local.SequenceCollector
import local.SqlitePersistence
import local.TargetRemover
import media.DrmData
import media.FlagSet
import media.Format
import media.MalformedDataException
import media.MediaConstants
import media.Player
import media.TrackGroupInfo
import mediautil.Consumer
import mediautil.ErrorCodes
import mediautil.IterationFinishedEvent
import mediautil.ListenerEvent
import mediautil.NetworkObserver
import metricscompat.MetricsApi
import metricscompat.MetricsRunnable
import model.DocType
import model.DocumentKey
import model.ResourcePath
import model.Version
import mutation.Mutation
import mutation.MutationBatch
import mutation.MutationResult
import options.OptionItem
import picker.OptionPicker
import pipeline.QueryCallback
import pipeline.QuerySource
import platforminfo.LibraryVersionInfo
import player.PlayerImpl
import player.RendererAwareException
import priority.EventPriority
import query.QueryMatcher
import runners.AppIdRunnable
import runners.VersionExtractor
import app.crash.CrashGuard
import sdk.SdkCore
import sdk.UserSettings
import selection.SelectionListener
import settings.AppSettings
import sortedmaps.ImmutableSorted
import source.LoadData
import source.RequestSpec
import source.SourceEventListener
import support.DocFunction
import support.Logger
import support.Supplier
import transfer.MasterTask
import transfer.SlaveTask
import transport.EventContext
import transport.TextJoin
import upload.Uploader
import work.CancelFlagRunnable
import work.DirectExecutor
import workrun.GuardedRunnable

/**
 * All three fields are vals, so an instance always takes the same branch. Methods with no `when
 * (kind)` ignore `kind` entirely. In methods that switch on it, any value not listed falls into
 * the `else` branch, so a wrong kind runs another path instead of failing.
 */
class DispatchingCallback(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : ListenerEvent,
    IterationFinishedEvent,
    Consumer,
    Supplier,
    DocFunction,
    CancelListener,
    SelectionListener,
    OnCompleteListener<Any?>,
    CriticalSection,
    DbFunction,
    ComponentFactory,
    CompleterResolver,
    TaskContinuation,
    EventListener,
    FileCallback,
    ProgressListener {

    /**
     * Fixes kind 19 and casts the function to JobBlock here, so a function of another type fails
     * at construction rather than later. The result suits `attachCompleter`, which reads `target`
     * as an Executor and `argument` as a JobBlock.
     */
    constructor(executor: Executor, function: Function0<*>) : this(19, executor, function as JobBlock)

    override fun onFileReady(file: File) {
        (target as SlaveTask).let { v ->
            v.master = argument as MasterTask
            // Master and file are set before `onDone` runs, so the callback sees both; a null
            // `onDone` means nothing runs.
            v.file = file
            v.onDone?.run()
        }
    }

    override fun accept(o: Any?) {
        (target as ListenerTarget).let { v ->
            (o as SourceEventListener).onDownstreamFormatChanged(v.windowIndex, v.mediaPeriodId, (argument as LoadData))
        }
    }

    /**
     * Serves two roles: kind 7 filters documents, and every other kind loads a batch of stored
     * events from the SQLiteDatabase passed as `o`.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            7 -> {
                val matcher = target as QueryMatcher
                val keys = argument as Set<*>
                val doc = o as model.MutableDoc
                // A document whose key is in the set passes even when the matcher rejects it, so
                // the set acts as an allow-list on top of the query.
                return matcher.matches(doc) || keys.contains(doc.key)
            }
            else -> {
                // Loads up to `loadBatchSize` events, first at the context's own priority and then
                // topping up from the other priorities in `EventPriority.values()` order. It then
                // attaches each event's metadata rows before returning.
                val store = target as EventStore
                val context = argument as EventContext
                val database = o as SQLiteDatabase
                val config = store.config
                // The first load, at the context's own priority, may take the whole batch size.
                val list = store.loadEvents(database, context, config.loadBatchSize)
                for (priority in EventPriority.values()) {
                    // The context's own priority is skipped here because its events were already
                    // loaded above.
                    if (priority != context.priority) {
                        // Recomputed for each priority. With a batch size of 200 and 150 already
                        // loaded, the next priority is asked for 50; once the list holds 200, the
                        // loop stops.
                        val remaining = config.loadBatchSize - list.size
                        if (remaining <= 0) {
                            break
                        }
                        list.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
                    }
                }
                // Maps each event id to the metadata rows read for it below.
                val map = HashMap<Long, MutableSet<EventMetadata>>()
                // Builds the id filter. For ids 4, 9 and 12 it gives `event_id IN (4,9,12)`,
                // because a comma is added only while `i1` is before the last index.
                val builder = StringBuilder("event_id IN (")
                for (i1 in 0 until list.size) {
                    builder.append((list[i1] as StoredEvent).id)
                    if (i1 < list.size - 1) {
                        builder.append(',')
                    }
                }
                val builder1 = builder.append(')')
                // Columns are requested as event_id, name and value, matching indexes 0, 1 and 2
                // read in the loop.
                val cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    builder1.toString(), null, null, null, null
                )
                // The cursor is closed in `finally`, so it is released even when reading a row
                // throws.
                try {
                    while (cursor.moveToNext()) {
                        val l1 = cursor.getLong(0)
                        var set = map[l1]
                        // The first row for an id creates its set; later rows for the same id add
                        // to it.
                        if (set == null) {
                            set = HashSet()
                            map[l1] = set
                        }
                        set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // A list iterator lets each entry be replaced in place with `set`, which keeps the
                // loaded order.
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next() as StoredEvent
                    val id = event.id
                    // Events with no metadata rows stay in the list unchanged.
                    if (!map.containsKey(id)) {
                        continue
                    }
                    // The record is rebuilt with its metadata added, and a new StoredEvent with
                    // the same id and context replaces the old one.
                    val recordBuilder = event.record.toBuilder()
                    for (metadata in map[id]!!) {
                        recordBuilder.addMetadata(metadata.key, metadata.value)
                    }
                    val eventContext = event.context
                    val record = recordBuilder.build()
                    iterator.set(StoredEvent(id, eventContext, record))
                }
                // Returns the same list object the loads produced, now holding the rebuilt
                // entries.
                return list
            }
        }
    }

    override fun create(container: v_2): Any? {
        when (kind) {
            // Kind 16 pairs `name` with a string chosen by `extractor.kind`. Every branch falls
            // back to an empty string when the data is not available.
            16 -> {
                val name = target as String
                val extractor = argument as VersionExtractor
                val context = container.c(Context::class.java) as Context
                val s: String = when (extractor.kind) {
                    // Gives the app's target SDK version as decimal text, for example "33".
                    14 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) {
                            applicationInfo.targetSdkVersion.toString()
                        } else {
                            ""
                        }
                    }
                    15 -> {
                        val applicationInfo = context.applicationInfo
                        // `minSdkVersion` is read only on API 24 and above, where ApplicationInfo
                        // exposes it; older devices get an empty string.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            applicationInfo.minSdkVersion.toString()
                        } else {
                            ""
                        }
                    }
                    16 -> {
                        val i1 = Build.VERSION.SDK_INT
                        // Checks form factors in a fixed order (tv, watch, auto, then embedded)
                        // and the first match wins. Embedded is tested only on API 26 and above,
                        // and a device matching none of them gets an empty string.
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (i1 >= 26 && context.packageManager
                                .hasSystemFeature("android.hardware.type.embedded")
                        ) {
                            "embedded"
                        } else {
                            ""
                        }
                    }
                    else -> {
                        // Any other extractor kind looks up the installer package of this app; a
                        // null result gives an empty string.
                        val installerPackageName = context.packageManager
                            .getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                return LibraryVersionInfo(name, s)
            }
            else -> {
                // Every kind other than 16 creates the component through its spec's factory inside
                // a Trace section labelled `name`.
                val name = target as String
                val component = argument as ComponentSpec
                try {
                    Trace.beginSection(name)
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Picks the option at index `i` from the array in `argument`; an index outside the array
     * throws. The second parameter is not used.
     */
    override fun onItemSelected(i: Int, b: Any?) {
        (target as OptionPicker).let { v ->
            v.selectedOption = (argument as Array<OptionItem>)[i]
            // Refreshes only after the selection is stored, so the picker shows the new option.
            v.refresh()
        }
    }

    /**
     * Runs after a batch of player events. It updates session tracking for each flagged event,
     * then derives and reports metrics for error, tracks, formats, network type and playback
     * state. Events are posted through `eventExecutor`, each stamped with time since
     * `startTimeMs`.
     */
    override fun onIterationFinished(o: Any?, events: FlagSet) {
        (target as AnalyticsCollector).let { collector ->
            val playerEventListenerImpl = argument as Player
            val metrics = o as MetricsListener
            val eventTimes = collector.eventTimes
            // Copies the event time for each set flag into a SparseArray keyed by flag. The `!!`
            // throws if the collector holds no time for a flagged event, so each one must be
            // recorded before this runs.
            val sparseArray = SparseArray<EventTime>(events.flags.size())
            for (i2 in 0 until events.flags.size()) {
                val a1 = events.flagAt(i2)
                val eventTime = eventTimes.get(a1)!!
                sparseArray.append(a1, eventTime as EventTime)
            }
            // With no flags set, none of the session or metrics work below runs.
            if (events.flags.size() != 0) {
                for (i2 in 0 until events.flags.size()) {
                    val flag = events.flagAt(i2)
                    val a2 = sparseArray.get(flag)!!
                    // For flag 0, the current timeline is swapped under the session manager's
                    // lock. Sessions that cannot be resolved into the new timeline, or that are
                    // finished at this event time, are removed, and the listener is told about
                    // each removed session that was created.
                    if (flag == 0) {
                        val sessionManager = metrics.sessionManager
                        synchronized(sessionManager) {
                            // Asserts that the listener exists before any session is removed,
                            // since `onSessionFinished` below needs it.
                            sessionManager.listener!!
                            val previousTimeline = sessionManager.currentTimeline
                            sessionManager.currentTimeline = a2.timeline
                            val iterator = sessionManager.sessions.values.iterator()
                            while (iterator.hasNext()) {
                                val session = iterator.next() as SessionDescriptor
                                // A session is kept only when it resolves to the new timeline and
                                // is not yet finished at this event time; every other session
                                // falls through to removal.
                                if (session.tryResolvingToNewTimeline(previousTimeline, sessionManager.currentTimeline) &&
                                    !session.isFinishedAtEventTime(a2)
                                ) {
                                    continue
                                }
                                iterator.remove()
                                if (session.isCreated) {
                                    // The current session is cleared before the finished callback,
                                    // so the listener never sees it still marked current.
                                    if (session.sessionId == sessionManager.currentSessionId) {
                                        sessionManager.clearCurrentSession(session)
                                    }
                                    sessionManager.listener.onSessionFinished(a2, session.sessionId)
                                }
                            }
                            // After pruning, the current session is re-evaluated against this
                            // event time.
                            sessionManager.updateCurrentSession(a2)
                        }
                    } else if (flag == 11) {
                        // Flag 11 passes the stored discontinuity reason; every other flag gets a
                        // plain session update.
                        metrics.sessionManager.updateSessionsWithDiscontinuity(a2, metrics.discontinuityReason)
                    } else {
                        metrics.sessionManager.updateSessions(a2)
                    }
                }
                // One timestamp is shared by every event reported below, so all of them measure
                // from the same instant relative to `startTimeMs`.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                if (events.flags.get(0)) {
                    val next = sparseArray.get(0)!!
                    // Timeline metadata is updated only while a metrics builder exists.
                    if (metrics.metricsBuilder != null) {
                        metrics.updateTimelineMetadata(next.timeline, next.mediaPeriodId)
                    }
                }
                // DRM type is set only when flag 2 is present and a metrics builder exists.
                if (events.flags.get(2) && metrics.metricsBuilder != null) {
                    val iterator = (playerEventListenerImpl as PlayerImpl).currentTracks().groups.listIterator(0)
                    var l: DrmData? = null
                    // The first selected track format that carries DRM data decides the DRM type.
                    loop2@ while (iterator.hasNext()) {
                        val group = iterator.next() as TrackGroupInfo
                        for (i4 in 0 until group.length) {
                            if (!group.selected[i4]) {
                                continue
                            }
                            l = group.trackGroup.formats[i4].drmInitData
                            if (l != null) {
                                break@loop2
                            }
                        }
                    }
                    l?.let { self ->
                        val builder = metrics.metricsBuilder as PlaybackMetrics.Builder
                        // Starts at 1 and keeps it when no scheme matches. Scanning in index
                        // order, the first Widevine, PlayReady or ClearKey scheme sets 3, 2 or 6
                        // and ends the scan.
                        var drmType = 1
                        loop@ for (i3 in 0 until self.schemeDataCount) {
                            val uuid = self.get(i3).uuid
                            when (uuid) {
                                MediaConstants.WIDEVINE_UUID -> {
                                    drmType = 3
                                    break@loop
                                }
                                MediaConstants.PLAYREADY_UUID -> {
                                    drmType = 2
                                    break@loop
                                }
                                MediaConstants.CLEARKEY_UUID -> {
                                    drmType = 6
                                    break@loop
                                }
                            }
                        }
                        MetricsApi.setDrmType(builder, drmType)
                    }
                }
                if (events.flags.get(1011)) {
                    // Adds one per iteration that carries flag 1011, however many such events the
                    // batch held.
                    metrics.underrunCount++
                }
                // A pending error is reported once and cleared below, so later iterations do not
                // report it again.
                val error = metrics.pendingError
                if (error != null) {
                    val g = error.errorCode
                    val context = metrics.context
                    // Chooses between codes 10 and 11 for content-type and malformed-data causes.
                    val k = metrics.ioErrorType == 4
                    // Maps the player error to a metrics error code and sub-code.
                    val errorInfo: PlaybackErrorInfo
                    // Error code 1001 is mapped before the cause is read. Every other code reaches
                    // `error.cause!!`, which throws when the cause is null.
                    if (g == 1001) {
                        errorInfo = PlaybackErrorInfo(20, 0)
                    } else {
                        var rendererError = false
                        var formatSupport = 0
                        // Renderer details come only from RendererAwareException; for any other
                        // error `rendererError` stays false and the renderer branches below are
                        // skipped.
                        if (error is RendererAwareException) {
                            rendererError = error.type == 1
                            formatSupport = error.rendererFormatSupport
                        }
                        val c = error.cause!!
                        // IOException causes are classified by subtype in the order written, and
                        // the first matching test decides the pair.
                        if (c is IOException) {
                            if (c is ResponseCodeException) {
                                errorInfo = PlaybackErrorInfo(5, c.responseCode)
                            } else if (c is ContentTypeException || c is MalformedDataException) {
                                errorInfo = PlaybackErrorInfo(
                                    if (k) {
                                        10
                                    } else {
                                        11
                                    },
                                    0
                                )
                            } else if (c is HttpSourceException || c is UdpSourceException) {
                                // For network source failures, network type 1 always gives (3, 0).
                                // Otherwise the inner cause decides: unknown host gives 6, timeout
                                // gives 7, an HttpSourceException of type 1 gives 4, and anything
                                // else gives 8.
                                val networkType = NetworkObserver.getInstance(context).networkType()
                                if (networkType != 1) {
                                    val cause1 = c.cause
                                    errorInfo = if (cause1 is UnknownHostException) {
                                        PlaybackErrorInfo(6, 0)
                                    } else if (cause1 is SocketTimeoutException) {
                                        PlaybackErrorInfo(7, 0)
                                    } else if (c !is HttpSourceException || c.type != 1) {
                                        PlaybackErrorInfo(8, 0)
                                    } else {
                                        PlaybackErrorInfo(4, 0)
                                    }
                                } else {
                                    errorInfo = PlaybackErrorInfo(3, 0)
                                }
                            } else if (g == 1002) {
                                errorInfo = PlaybackErrorInfo(21, 0)
                            } else if (c is DrmSessionException) {
                                // A DrmSessionException must carry a cause, or the `!!` throws.
                                val cause = c.cause!!
                                errorInfo = if (cause is MediaDrm.MediaDrmStateException) {
                                    // The sub-code comes from the DRM diagnostic info, and its
                                    // `forDrmError` bucket (6002 to 6005) selects 24, 28, 25 or
                                    // 26, with 27 for any other bucket. The same table is used for
                                    // MediaCodec.CryptoException below.
                                    val subCode = ErrorCodes.fromDiagnostics(cause.diagnosticInfo)
                                    val code = when (ErrorCodes.forDrmError(subCode)) {
                                        6002 -> 24
                                        6003 -> 28
                                        6004 -> 25
                                        6005 -> 26
                                        else -> 27
                                    }
                                    PlaybackErrorInfo(code, subCode)
                                } else if (cause is MediaDrmResetException) {
                                    PlaybackErrorInfo(27, 0)
                                } else if (cause is NotProvisionedException) {
                                    PlaybackErrorInfo(24, 0)
                                } else if (cause is DeniedByServerException) {
                                    PlaybackErrorInfo(29, 0)
                                } else if (cause is DrmKeysException) {
                                    PlaybackErrorInfo(23, 0)
                                } else if (cause is DrmFailureException) {
                                    PlaybackErrorInfo(28, 0)
                                } else {
                                    PlaybackErrorInfo(30, 0)
                                }
                            } else if (c is FileSourceException && c.cause is FileNotFoundException) {
                                val l = c.cause!!
                                val cause2 = l.cause
                                errorInfo = if (cause2 is ErrnoException && cause2.errno == OsConstants.EACCES) {
                                    PlaybackErrorInfo(32, 0)
                                } else {
                                    PlaybackErrorInfo(31, 0)
                                }
                            } else {
                                errorInfo = PlaybackErrorInfo(9, 0)
                            }
                        } else if (rendererError && (formatSupport == 0 || formatSupport == 1)) {
                            errorInfo = PlaybackErrorInfo(35, 0)
                        } else if (rendererError && formatSupport == 3) {
                            errorInfo = PlaybackErrorInfo(15, 0)
                        } else if (rendererError && formatSupport == 2) {
                            errorInfo = PlaybackErrorInfo(23, 0)
                        } else if (c is DecoderInitException) {
                            val subCode = ErrorCodes.fromDiagnostics(c.diagnosticInfo)
                            errorInfo = PlaybackErrorInfo(13, subCode)
                        } else if (c is DecoderException) {
                            errorInfo = PlaybackErrorInfo(14, c.errorCode)
                        } else if (c is OutOfMemoryError) {
                            errorInfo = PlaybackErrorInfo(14, 0)
                        } else if (c is AudioInitException) {
                            errorInfo = PlaybackErrorInfo(17, c.audioTrackState)
                        } else if (c is AudioWriteException) {
                            errorInfo = PlaybackErrorInfo(18, c.errorCode)
                        } else if (c is MediaCodec.CryptoException) {
                            val subCode = c.errorCode
                            val code = when (ErrorCodes.forDrmError(subCode)) {
                                6002 -> 24
                                6003 -> 28
                                6004 -> 25
                                6005 -> 26
                                else -> 27
                            }
                            errorInfo = PlaybackErrorInfo(code, subCode)
                        } else {
                            errorInfo = PlaybackErrorInfo(22, 0)
                        }
                    }
                    // The error event is posted to the event executor. `reportedEvents` is then
                    // set and `pendingError` cleared, so the same error is not sent twice.
                    val errorEvent = MetricsEvents.errorEventBuilder()
                        .setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMs)
                        .setErrorCode(errorInfo.errorCode).setSubErrorCode(errorInfo.subErrorCode)
                        .setException(error).build()
                    metrics.eventExecutor.execute(MetricsRunnable(6, metrics, errorEvent))
                    metrics.reportedEvents = true
                    metrics.pendingError = null
                }
                if (events.flags.get(2)) {
                    val tracks = (playerEventListenerImpl as PlayerImpl).currentTracks()
                    val k3 = tracks.containsType(2)
                    val k4 = tracks.containsType(1)
                    val k5 = tracks.containsType(3)
                    // Resets only when at least one of track types 2, 1 or 3 is present; each
                    // absent type whose current format is set is cleared and reported with a null
                    // format. When none of the three is present, nothing is cleared.
                    if (k3 || k4 || k5) {
                        if (!k3 && !Objects.equals(metrics.currentVideoFormat, null)) {
                            metrics.currentVideoFormat = null
                            metrics.reportTrackChange(1, elapsedRealtime, null)
                        }
                        if (!k4 && !Objects.equals(metrics.currentAudioFormat, null)) {
                            metrics.currentAudioFormat = null
                            metrics.reportTrackChange(0, elapsedRealtime, null)
                        }
                        if (!k5 && !Objects.equals(metrics.currentTextFormat, null)) {
                            metrics.currentTextFormat = null
                            metrics.reportTrackChange(2, elapsedRealtime, null)
                        }
                    }
                }
                if (metrics.canReportPendingFormat(metrics.pendingVideoFormat)) {
                    val f = metrics.pendingVideoFormat!!.value as Format
                    // A video format with height -1 stays pending for a later iteration. Audio and
                    // text formats below have no such check and are reported as soon as
                    // `canReportPendingFormat` allows.
                    if (f.height != -1) {
                        if (!Objects.equals(metrics.currentVideoFormat, f)) {
                            metrics.currentVideoFormat = f
                            metrics.reportTrackChange(1, elapsedRealtime, f)
                        }
                        // The pending slot is cleared even when the format equals the current one,
                        // so an unchanged format is consumed without a report.
                        metrics.pendingVideoFormat = null
                    }
                }
                if (metrics.canReportPendingFormat(metrics.pendingAudioFormat)) {
                    val f = metrics.pendingAudioFormat!!.value as Format
                    if (!Objects.equals(metrics.currentAudioFormat, f)) {
                        metrics.currentAudioFormat = f
                        metrics.reportTrackChange(0, elapsedRealtime, f)
                    }
                    metrics.pendingAudioFormat = null
                }
                if (metrics.canReportPendingFormat(metrics.pendingTextFormat)) {
                    val f = metrics.pendingTextFormat!!.value as Format
                    if (!Objects.equals(metrics.currentTextFormat, f)) {
                        metrics.currentTextFormat = f
                        metrics.reportTrackChange(2, elapsedRealtime, f)
                    }
                    metrics.pendingTextFormat = null
                }
                val networkType2 = NetworkObserver.getInstance(metrics.context).networkType()
                // Maps the observed network type to a metrics value, for example 1 to 9 and 7 to
                // 3; any value not listed, such as 6 or 8, maps to 1.
                val i9 = when (networkType2) {
                    0 -> 0
                    1 -> 9
                    2 -> 2
                    3 -> 4
                    4 -> 5
                    5 -> 6
                    7 -> 3
                    9 -> 8
                    10 -> 7
                    else -> 1
                }
                // A network event is sent only when the mapped value differs from the last one
                // sent.
                if (i9 != metrics.networkType) {
                    metrics.networkType = i9
                    val networkEvent = MetricsEvents.networkEventBuilder()
                        .setNetworkType(i9)
                        .setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMs)
                        .build()
                    metrics.eventExecutor.execute(MetricsRunnable(5, metrics, networkEvent))
                }
                // `isSeeking` is cleared whenever the player state is not 2.
                if ((playerEventListenerImpl as PlayerImpl).playbackState() != 2) {
                    metrics.isSeeking = false
                }
                playerEventListenerImpl.verifyThread()
                // `hasFatalError` clears whenever the player has no error. It is set only when an
                // error exists and flag 10 is present; otherwise it keeps its previous value.
                if (playerEventListenerImpl.playbackInfo.error == null) {
                    metrics.hasFatalError = false
                } else if (events.flags.get(10)) {
                    metrics.hasFatalError = true
                }
                val e = playerEventListenerImpl.playbackState()
                // Seeking takes precedence over a fatal error, and both take precedence over the
                // player state. For example, player state 3 with playWhenReady true gives 3 when
                // suppressionReason is 0 and 9 otherwise.
                val i12 = if (metrics.isSeeking) {
                    5
                } else if (metrics.hasFatalError) {
                    13
                } else {
                    when (e) {
                        4 -> 11
                        // For player state 2, a previous metric state of 0, 2 or 12 keeps 2.
                        // Otherwise it becomes 7 when not set to play, or 6 or 10 depending on
                        // whether playback is suppressed.
                        2 -> {
                            val i2: Int = metrics.playbackState
                            if (i2 == 0 || i2 == 2 || i2 == 12) {
                                2
                            } else if (!playerEventListenerImpl.playWhenReady()) {
                                7
                            } else {
                                playerEventListenerImpl.verifyThread()
                                if (playerEventListenerImpl.playbackInfo.suppressionReason == 0) 6 else 10
                            }
                        }
                        3 -> {
                            if (!playerEventListenerImpl.playWhenReady()) {
                                4
                            } else {
                                playerEventListenerImpl.verifyThread()
                                if (playerEventListenerImpl.playbackInfo.suppressionReason != 0) 9 else 3
                            }
                        }
                        // Player state 1 becomes 12 unless the previous metric state is 0, which
                        // is kept.
                        1 -> if (metrics.playbackState != 0) 12 else metrics.playbackState
                        else -> metrics.playbackState
                    }
                }
                // Only a change in the derived state is reported, and it also marks that events
                // were reported.
                if (metrics.playbackState != i12) {
                    metrics.playbackState = i12
                    metrics.reportedEvents = true
                    val playbackStateEvent = MetricsEvents.stateEventBuilder().setState(metrics.playbackState)
                        .setTimeSinceCreatedMillis(elapsedRealtime - metrics.startTimeMs)
                        .build()
                    metrics.eventExecutor.execute(MetricsRunnable(8, metrics, playbackStateEvent))
                }
                // Finishing all sessions comes last, so every other update for this batch runs
                // first.
                if (events.flags.get(1028)) {
                    val sessionManager = metrics.sessionManager
                    val releasedEventTime = sparseArray.get(1028)!!
                    sessionManager.finishAllSessions(releasedEventTime)
                }
            }
        }
    }

    /**
     * Ignores `kind`. Starts the module for `appId` only when settings exist with `featureEnabled`
     * set and the UserSettings feature flag is on. A null `target` counts as disabled.
     */
    fun startIfEnabled() {
        val settings = target as AppSettings?
        val appId = argument as String
        // Each level is skipped when CrashGuard has blocked its class, and any Throwable is handed
        // to CrashGuard instead of propagating.
        if (!CrashGuard.isBlocked(CodelessModule::class.java)) {
            try {
                var z = false
                val enabled = settings != null && settings.featureEnabled
                val sdk = SdkCore.instance
                val userSettings = UserSettings.instance
                // If UserSettings is blocked or its initialisation throws, `z` stays false and the
                // module does not start.
                if (!CrashGuard.isBlocked(UserSettings::class.java)) {
                    try {
                        UserSettings.instance.initialize()
                        z = UserSettings.featureFlag.isEnabled()
                    } catch (e2: Throwable) {
                        CrashGuard.handle(UserSettings::class.java, e2)
                    }
                }
                if (enabled && z) {
                    val module = CodelessModule.instance
                    if (!CrashGuard.isBlocked(module)) {
                        try {
                            // Starts only once per process.
                            if (!CodelessModule.started) {
                                CodelessModule.started = true
                                // The runnable runs on the SDK executor, not on the calling
                                // thread.
                                SdkCore.executor().execute(AppIdRunnable(appId, 1))
                            }
                        } catch (e2: Throwable) {
                            CrashGuard.handle(module, e2)
                        }
                    }
                }
            } catch (e2: Throwable) {
                CrashGuard.handle(CodelessModule::class.java, e2)
            }
        }
    }

    /**
     * Kind 13 deletes events by id; every other kind records dropped-event counts. Both branches
     * return null.
     */
    override fun execute(): Any? {
        when (kind) {
            13 -> {
                (target as Uploader).let { g ->
                    val ids = argument as Iterable<*>
                    val h = g.eventStore as EventStore
                    // An empty id collection issues no statement at all.
                    if (ids.iterator().hasNext()) {
                        val concat = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                        h.database().compileStatement(concat).execute()
                    }
                }
            }
            else -> {
                (target as Uploader).let { g ->
                    for (entry in (argument as HashMap<*, *>).entries) {
                        val metricsStore = g.metricsStore
                        // Each map value must be an Int and is widened to Long; each entry is
                        // recorded with reason INVALID_PAYLOD under its key.
                        val count = (entry.value as Int).toLong()
                        val reason = DropReason.INVALID_PAYLOD
                        val key = entry.key as String
                        (metricsStore as EventStore).recordDropped(count, reason, key)
                    }
                }
            }
        }
        return null
    }

    /**
     * Runs the job on the target executor while tying it to the completer's cancellation.
     */
    override fun attachCompleter(j_: Completer): Any? {
        (target as Executor).let { v ->
            val runnable = argument as JobBlock
            // The flag is shared by the cancel runnable and the guarded runnable, which is what
            // links cancellation to the running job.
            val atomicBoolean = AtomicBoolean(false)
            val cancelRunnable = CancelFlagRunnable(atomicBoolean, 1)
            val directExecutor = DirectExecutor.INSTANCE
            val future = j_.cancellationFuture
            // The listener runs on the direct executor, on whatever thread completes the future.
            // With no cancellation future, no listener is added and the flag is never set by
            // cancellation.
            future?.addListener(cancelRunnable, directExecutor)
            v.execute(GuardedRunnable(atomicBoolean, j_, runnable as Function0<*>))
        }
        return Unit
    }

    /**
     * Kind 5 acknowledges a written mutation batch and returns the local view of its documents;
     * every other kind runs an LRU garbage-collection pass and returns a new GcResults.
     */
    override fun get(): Any? {
        when (kind) {
            5 -> {
                val store = target as LocalStore
                val batchResult = argument as BatchOutcome
                val batch = batchResult.batch as MutationBatch
                val arrayList = batchResult.results as ArrayList<*>
                val mutationQueue = store.mutationQueue
                val streamToken = batchResult.streamToken as com.google.protobuf.n_2
                // The stream token is stored and persisted before any document is touched.
                mutationQueue.lastStreamToken = streamToken
                mutationQueue.saveMetadata()
                val remoteDocumentCache = store.remoteDocuments
                val keys = batch.keys()
                val mutations = batch.mutations
                for (key in keys) {
                    val doc = remoteDocumentCache.get(key)
                    val version = (batchResult.versions as ImmutableSorted).lookup(key) as Version?
                    Assert.hardAssert(version != null, "docVersions should contain every doc in the write.")
                    // Results are applied only to documents older than the acknowledged version. A
                    // document at version 5 acked at 7 is updated; one already at 8 is left alone,
                    // so a newer remote state is not overwritten.
                    if (doc.version.compareVersion(version) < 0) {
                        val size = mutations.size
                        // Mutations and results are paired by index, so their counts must match.
                        Assert.hardAssert(
                            arrayList.size == size,
                            "Mismatch between mutations length (%d) and results length (%d)",
                            size,
                            arrayList.size
                        )
                        for (i in 0 until size) {
                            val mutation = mutations[i] as Mutation
                            // Every mutation in the batch that touches this key applies its
                            // result, in batch order.
                            if (mutation.key == doc.key) {
                                mutation.applyResult(doc, arrayList[i] as MutationResult)
                            }
                        }
                        // Documents whose type is INVALID after applying results are not written
                        // to the remote cache.
                        if (doc.type != DocType.INVALID) {
                            remoteDocumentCache.add(doc, batchResult.commitVersion as Version)
                        }
                    }
                }
                store.mutationQueue.removeBatch(batch)
                store.mutationQueue.checkConsistency()
                // Overlays are removed by batch id after the batch leaves the mutation queue.
                store.overlayCache.removeOverlays(batch.batchId)
                val localDocuments = store.localDocuments
                val hashSet2 = HashSet<DocumentKey>()
                // Only keys whose results carry transforms are collected, and their overlays are
                // recomputed from the backing store.
                for (i3 in 0 until arrayList.size) {
                    if (!(arrayList[i3] as MutationResult).transforms.isEmpty()) {
                        hashSet2.add((mutations[i3] as Mutation).key)
                    }
                }
                localDocuments.saveOverlays(
                    (localDocuments.backing as DocumentStore).getAll(hashSet2)
                )
                // Reads the documents after every change above, so the caller sees the
                // acknowledged state.
                return store.localDocuments.getDocuments(batch.keys())
            }
            else -> {
                val store = target as LocalStore
                val request = argument as GcRequest
                val activeTargets = store.activeTargets
                val delegate = request.delegate
                val persistence = (delegate as SqliteDelegate).persistence as SqlitePersistence
                val pageCount = persistence.query("PRAGMA page_count").startQuery().use { v ->
                    if (v.moveToFirst()) v.getLong(0) else null
                }
                val longValue: Long = pageCount!!
                val pageSize = persistence.query("PRAGMA page_size").startQuery().use { v ->
                    if (v.moveToFirst()) v.getLong(0) else null
                }
                val cacheSize = pageSize!! * longValue
                // The threshold 104857600 equals 100 × 1024 × 1024 bytes; smaller caches skip
                // collection and only log.
                if (cacheSize >= 104857600L) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val gcPersistence = delegate.persistence as SqlitePersistence
                    val targetCount = gcPersistence.targetCache.targetCount
                    val orphanCount = gcPersistence.query("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                        .startQuery().use { v ->
                            if (v.moveToFirst()) v.getLong(0) else null
                        }
                    // Collects ten percent of the known sequence numbers.
                    var i2 = (10 / 100.0f * (orphanCount!! + targetCount)).toInt()
                    // With 15000 orphaned documents and 5000 targets, ten percent is 2000, which
                    // is capped to 1000.
                    if (i2 > 1000) {
                        Logger.debug(
                            "LruGarbageCollector",
                            s1_2.h(
                                i2,
                                "Capping sequence numbers to collect down to the maximum of 1000 from "
                            )
                        )
                        i2 = 1000
                    }
                    val currentTimeMillis1 = System.currentTimeMillis()
                    val upperBound: Long
                    // With nothing to collect, the upper bound is -1, so the `<= ?` queries below
                    // match only rows whose sequence number is at most -1.
                    if (i2 == 0) {
                        upperBound = -1L
                    } else {
                        // A priority queue sized to the collection count receives sequence numbers
                        // from both the target pass and the orphaned-document pass. Its head after
                        // both passes becomes the upper bound.
                        val buffer = SequenceBuffer()
                        buffer.maxElements = i2
                        buffer.queue = PriorityQueue(i2, SequenceBuffer.COMPARATOR)
                        val targetCollector = SequenceCollector(buffer, 0)
                        val targetCache = (delegate.persistence as SqlitePersistence).targetCache
                        (targetCache.persistence as SqlitePersistence).query("SELECT target_proto FROM targets")
                            .startQuery().use { v ->
                                while (v.moveToNext()) {
                                    targetCollector.accept(targetCache.decodeTarget(v.getBlob(0)))
                                }
                            }
                        val documentCollector = SequenceCollector(buffer, 1)
                        (delegate.persistence as SqlitePersistence)
                            .query("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                            .startQuery().use { v ->
                                while (v.moveToNext()) {
                                    documentCollector.accept(v.getLong(0))
                                }
                            }
                        upperBound = (buffer.queue as PriorityQueue<Long>).peek()
                    }
                    val currentTimeMillis2 = System.currentTimeMillis()
                    val targetCache = (delegate.persistence as SqlitePersistence).targetCache
                    // A one-element array serves as a counter the row callback can update; it is
                    // read after `forEach`.
                    val removedTargets = IntArray(1)
                    val targetQuery = (targetCache.persistence as SqlitePersistence)
                        .query("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?")
                    targetQuery.bind(upperBound)
                    targetQuery.forEach(TargetRemover(targetCache, activeTargets, removedTargets, 1))
                    // Target metadata is saved after the removals, so it reflects the removed
                    // targets.
                    targetCache.saveMetadata()
                    val i11 = removedTargets[0]
                    val currentTimeMillis3 = System.currentTimeMillis()
                    val documentPersistence = delegate.persistence as SqlitePersistence
                    val removedDocuments = IntArray(1)
                    val paths = ArrayList<Any>()
                    // Holds the last path seen, starting at ResourcePath.EMPTY. Each page asks
                    // only for paths after it, so pages move forward without overlap. The loop
                    // repeats while a page returns 100 rows, so 250 orphans take pages of 100, 100
                    // and 50.
                    val lastPath = arrayOf(ResourcePath.EMPTY)
                    // Removes orphaned documents in pages of 100.
                    do {
                        val pathQuery = documentPersistence.query(
                            "select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?"
                        )
                        pathQuery.bind(upperBound, X1_2.g(lastPath[0]), 100)
                    } while (pathQuery.forEach(OrphanCollector(delegate, removedDocuments, paths, lastPath)) == 100)
                    // Paths gathered over all pages are removed from the document cache in one
                    // call after paging ends.
                    documentPersistence.documentCache.removeAll(paths)
                    val i4 = removedDocuments[0]
                    val currentTimeMillis4 = System.currentTimeMillis()
                    // The timing report is built only when debug logging is on. It uses five
                    // timestamps to give four phase durations and a total.
                    if (Logger.isDebugEnabled()) {
                        val builder = TextBuilders.builder(
                            TextJoin.appendAndJoin(
                                StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                                currentTimeMillis1 - currentTimeMillis,
                                "ms\n"
                            )
                        )
                        Logger.debug(
                            "LruGarbageCollector",
                            TextBuilders.builder(
                                TextBuilders.builder(
                                    TextBuilders.builder(
                                        builder.append(
                                            "\tDetermined least recently used " + i2 +
                                                " sequence numbers in " + (currentTimeMillis2 - currentTimeMillis1) + "ms\n"
                                        ).toString()
                                    ).append(
                                        "\tRemoved " + i11 + " targets in " +
                                            (currentTimeMillis3 - currentTimeMillis2) + "ms\n"
                                    ).toString()
                                ).append(
                                    "\tRemoved " + i4 + " documents in " +
                                        (currentTimeMillis4 - currentTimeMillis3) + "ms\n"
                                ).toString()
                            ).append("Total Duration: " + (currentTimeMillis4 - currentTimeMillis) + "ms")
                                .toString()
                        )
                    }
                    return GcResults()
                }
                // The skip log includes the measured cache size for comparison with the threshold.
                Logger.debug(
                    "LruGarbageCollector",
                    "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold 104857600"
                )
                return GcResults()
            }
        }
    }

    /**
     * Delivers the same event to `target` and then `argument`; if the first listener throws, the
     * second is not called.
     */
    override fun onEvent(b_: Event) {
        (target as EventListener).let { v ->
            v.onEvent(b_)
            (argument as EventListener).onEvent(b_)
        }
    }

    /**
     * Records the track format as pending for the session that owns the media period;
     * `onIterationFinished` reports and clears it later.
     */
    override fun invoke(o: Any?) {
        (target as EventTime).let { v ->
            val g = argument as LoadData
            val metrics = o as MetricsListener
            val mediaPeriodId = v.mediaPeriodId
            // Events without a media period id are ignored.
            if (mediaPeriodId != null) {
                val inputFormat = g.trackFormat as Format
                val sessionManager = metrics.sessionManager
                val timeline = v.timeline
                val sessionId = sessionManager.getSessionForMediaPeriodId(timeline, mediaPeriodId)
                val holder = FormatHolder(6, inputFormat, sessionId)
                // Track types 0 and 2 both fill the video slot, 1 fills audio and 3 fills text;
                // any other type is dropped.
                when (g.trackType) {
                    0, 2 -> {
                        metrics.pendingVideoFormat = holder
                    }
                    1 -> {
                        metrics.pendingAudioFormat = holder
                    }
                    3 -> {
                        metrics.pendingTextFormat = holder
                    }
                }
            }
        }
    }

    override fun then(task: Task<*>): Any? {
        when (kind) {
            // Kind 10 submits the request in `argument`, with the pending query's handler, to the
            // QuerySource cast from the completed task. The submit result passes through `c_2.k`,
            // and that value is the continuation's result.
            10 -> {
                val v1 = target as PendingQuery
                return com.bumptech.glide.c_2.k(
                    (task.h() as QuerySource).submit(
                        argument as RequestSpec,
                        (v1.handler as QueryCallback)
                    )
                )
            }
            else -> {
                val j = target as j_2
                // Any other kind removes the entry keyed by `argument` from the KeyedMap in `j.b`
                // while holding the lock on `j`, then returns the task unchanged.
                synchronized(j) {
                    (j.b as KeyedMap<*, *>).remove(argument)
                    return task
                }
            }
        }
    }

    override fun onCancel() {
        when (kind) {
            8 -> {
                (target as ProgressDialogHandle).let { v ->
                    val g = argument as ExportFile
                    // Kind 8 dismisses the dialog, then deletes the export file; the delete result
                    // is ignored, so a missing file is not treated as an error.
                    v.dismiss()
                    File(g.directory(), g.fileName).delete()
                }
            }
            else -> {
                (target as ProgressDialogHandle).let { v ->
                    val gifFragment = argument as GifFragment
                    v.dismiss()
                    // Every other kind dismisses the dialog and sets `actionDisable` to false on
                    // the fragment.
                    gifFragment.actionDisable = false
                }
            }
        }
    }

    /**
     * The task's result is not read; only the Intent in `argument` is handed to the target.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as g_2).a(argument as Intent)
    }

    /** Kind 8, a font download's progress listener: the dialog (target) shows the share received. */
    override fun onProgress(progress: DraftRecord) {
        // A total of zero or less is skipped, which avoids dividing by zero. With 30 of 120 done,
        // the dialog shows 25; multiplying before dividing keeps integer division from rounding
        // the ratio down to 0.
        if (progress.total > 0) {
            (target as ProgressDialog).setProgressPercent((progress.current * 100 / progress.total).toInt())
        }
    }
}
