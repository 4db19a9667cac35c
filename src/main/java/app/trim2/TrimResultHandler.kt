/*
 * Implements a result listener for the video trim screen, plus several stream and engagement
 * callbacks. They share two untyped objects and two Long fields. publish sends startTime and
 * lastPosition as the trim range. The seek callbacks report lastPosition once and then clear it.
 * recordEngagement uses both Long fields as timestamps. Each method needs intent and activity to
 * hold the types it casts to.
 */
package app.trim2

import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.FlacSeekTableSeekMap
import androidx.media3.extractor.FlacStreamMetadata
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.util.Util
import app.dispatch5.ExtractionData
import app.dispatch5.ResultListener
import com.galdafen.droid.gifmaker.trim.VideoTrimActivity
import com.google.android.gms.internal.ads.M1_2
import com.google.android.gms.internal.ads.N_2
import com.google.android.gms.internal.ads.OL
import com.google.android.gms.internal.ads.Q
import com.google.android.gms.internal.ads.X_2
import com.google.android.gms.internal.ads.fk
import com.google.android.gms.internal.ads.jq
import com.google.android.gms.internal.ads.uu
import parcel.creators3.G_2
import parcel.creators3.H1_2
import parcel.creators3.N0_2
import parcel.creators3.l0_2
import parcel.creators3.l1_2
import parcel.creators3.m1_2
import parcel.creators3.o_2

class TrimResultHandler : ResultListener, M1_2, m1.d_2 {
    @JvmField
    var intent: Any? = null

    @JvmField
    var activity: Any? = null

    @JvmField
    var startTime: Long = 0L

    @JvmField
    var lastPosition: Long = 0L

    constructor(startTime: Long) {
        uu.L((intent as OL?) == null)
        this.startTime = startTime
        // The pending position starts 65536 past startTime; a start of 1000 gives 66536.
        lastPosition = startTime + 65536L
    }

    constructor(i1: Int, startTime: Long) {
        z0.a_2.j((intent as FlacStreamMetadata?) == null)
        this.startTime = startTime
        // Here the offset comes from the caller: startTime 500 with i1 100 gives 600.
        lastPosition = startTime + i1
    }

    constructor()

    /**
     * Refreshes the frame, then decrements pendingCount without letting it fall below zero; 0
     * would become -1 and is reset to 0.
     */
    override fun clear() {
        val v = activity as VideoTrimActivity
        v.refreshFrame()
        if (--v.pendingCount < 0) {
            v.pendingCount = 0
        }
    }

    override fun close2() {
        val v = activity as VideoTrimActivity
        v.setResult(1000)
        v.finish()
    }

    /**
     * Builds a FlacSeekTableSeekMap from the stream metadata held in intent, with startTime as the
     * first-frame offset.
     */
    override fun h(): SeekMap {
        z0.a_2.j(startTime != -1L)
        return FlacSeekTableSeekMap(intent as FlacStreamMetadata, startTime)
    }

    override fun f(): X_2 {
        uu.L(startTime != -1L)
        val d = startTime
        val i1 = intent as FlacStreamMetadata
        return Q(i1, d, 0)
    }

    /**
     * Packs page data, video data, output fps and the startTime…lastPosition range into
     * VideoTrimDta. The result is set to RESULT_OK before the activity finishes.
     */
    override fun publish(data: ExtractionData) {
        val i1 = intent as Intent
        val v = activity as VideoTrimActivity
        val pageData = v.createPageOpeningData()
        val videoData = v.videoData
        val outputFps = v.outputFps
        val d = startTime
        val e = lastPosition
        i1.putExtra("data", VideoTrimDta(pageData, videoData, data, outputFps, d, e))
        v.setResult(-1, i1)
        v.finish()
    }

    // Reports a pending seek position once, encoded as -(position + 2).
    override fun b(reader: ExtractorInput): Long {
        // With lastPosition 66536 this returns -66538 and stores -1, so any later call returns -1
        // until a new position is set.
        val e = lastPosition
        if (e >= 0L) {
            lastPosition = -1L
            return -(e + 2L)
        }
        return -1L
    }

    // Reports a pending seek position once, encoded as -(position + 2).
    override fun j(input: N_2): Long {
        // Follows the same one-shot rule as b.
        val e = lastPosition
        if (e >= 0L) {
            lastPosition = -1L
            return -(e + 2L)
        }
        return -1L
    }

    /**
     * Measures time since startTime. A foreground span under 1000 ms is only logged and returns
     * false, leaving both timestamps untouched. For example, start 5000 and timestamp 5600 give
     * 600.
     */
    fun recordEngagement(background: Boolean, force: Boolean, timestampMs: Long): Boolean {
        val host = activity as m1_2
        host.o1()
        host.m1()
        val core = host.e as l0_2
        val running = core.a()
        val logger = core.M

        if (running) {
            val session = core.L
            l0_2.d(session)
            val timer = session.Y
            core.U.javaClass
            timer.g(System.currentTimeMillis())
        }

        val _time = timestampMs - startTime
        if (!background && _time < 1000L) {
            l0_2.f(logger)
            logger.V.f(_time, "Screen exposed for less than 1000 ms. Event not sent. time")
            return false
        }

        val delta: Long
        // A forced call reports the whole span since startTime. Otherwise the span is measured
        // from lastPosition, which then moves to timestampMs.
        if (force) {
            delta = _time
        } else {
            val sc = timestampMs - lastPosition
            lastPosition = timestampMs
            delta = sc
        }

        l0_2.f(logger)
        logger.V.f(delta, "Recording user engagement, ms")

        val params = Bundle().apply {
            putLong("_et", delta)
        }

        val consentEnabled = !core.H.C1()
        val consent = core.V
        l0_2.e(consent)
        H1_2.D1(consent.u1(consentEnabled), params, true)

        // Only non-forced calls pass the "_e" event with origin "auto" to y1; the "_et" bundle
        // carries the span.
        if (!force) {
            val eventLogger: N0_2 = core.W
            l0_2.e(eventLogger)
            eventLogger.y1("auto", params, "_e")
        }

        // Resets the baseline so the next span is measured from this call.
        startTime = timestampMs
        val scheduler: o_2 = intent as l1_2
        scheduler.a()
        scheduler.c(G_2.q0.a(null) as Long)

        return true
    }

    /**
     * binarySearchFloor, inclusive and kept in bounds, picks the last timestamp not above timeUs.
     * With [0, 1000, 2000], 1500 gives 1000 and -5 gives 0.
     */
    override fun i(timeUs: Long) {
        val timestamps = (activity as u8.a_2).d as LongArray
        lastPosition = timestamps[Util.binarySearchFloor(timestamps, timeUs, true, true)]
    }

    /**
     * Stores the entry of activity's time array at the index jq.p returns for timeUs.
     */
    override fun a(timeUs: Long) {
        val times = (activity as fk).e as LongArray
        lastPosition = times[jq.p(times, timeUs, true)]
    }
}
