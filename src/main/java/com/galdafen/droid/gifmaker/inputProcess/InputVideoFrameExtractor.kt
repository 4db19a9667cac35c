/*
 * Extracts video frames into a folder while a FrameProcessor shows progress and a cancel button,
 * and passes the results to an ExtractionListener. startExtraction starts the processor, counts
 * the frames in frameFolderPath with FrameCounter, attaches the grabbing listener and starts the
 * grab. The grab's callbacks add frame paths to pendingFrames, which a lock guards because code
 * posted to the main thread also reads it. Batches are posted to the listener whenever the
 * processor is not buffering. A cancel from the processor or the owner's destruction sets the grab
 * task's cancelled flag.
 */
package com.galdafen.droid.gifmaker.inputProcess

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.e_2
import androidx.lifecycle.LifecycleOwner

import n4.FrameProcessor

import u6.FrameExtractor
import u6.FrameGrabbingListener

import java.util.concurrent.atomic.AtomicInteger

import v6.FrameGrabber
import g4.FrameCounter

class InputVideoFrameExtractor(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val frameGrabber: FrameGrabber,
    private val frameFolderPath: String,
    private val extractionListener: FrameExtractor.ExtractionListener,
    processor: FrameProcessor?
) : e_2 {

    /**
     * Progress and frame batches are posted through this handler, so the listener receives them on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val frameCounter: FrameCounter = FrameCounter(frameFolderPath)
    private val pendingFrames = mutableListOf<String>()
    private val remainingFrames = AtomicInteger(0)

    /**
     * A default processor is built only when none is passed in; its cancel does nothing while the
     * grabber has no task, because of the safe calls.
     */
    private val frameProcessor = processor ?: FrameProcessor(context, object: FrameProcessor.Callback {
        override fun onCancel() {
            // Signal the running grab to stop
            frameGrabber.grabTask?.cancellation?.cancelled?.set(true)
        }

    })


    init {
        lifecycleOwner.lifecycle.c(this)
        lifecycleOwner.lifecycle.a(this)
    }

    /**
     * The processor is reset to 0 and started before the grab begins, and the grabbing listener is
     * attached before startGrabbing so early callbacks are not lost.
     */
    fun startExtraction() {
        frameProcessor.setCancelable(true)
        frameProcessor.setShowProgress(true)

        frameProcessor.setShowCancelButton(true)

        frameProcessor.setProgress(0)

        frameProcessor.start()

        val estimatedFramesCount = frameCounter.countFrames()
        remainingFrames.set(frameCounter.countFrames())

        frameGrabber.grabbingListener = grabbingListener
        frameGrabber.startGrabbing(frameFolderPath, estimatedFramesCount)
    }

    override fun a() {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun d() {

    }

    override fun f() {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * If the owner is destroyed while a grab is running, the grab is told to stop; with no task
     * this is a no-op.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Signal the running grab to stop
        frameGrabber.grabTask?.cancellation?.cancelled?.set(true)
    }

    private val grabbingListener = object : FrameGrabbingListener {
        override fun onStart() { }

        override fun onProgressChanged(progress: Float) {
            mainHandler.post {
                extractionListener.onProgress(progress)
            }
        }

        override fun onCancelled() {

        }

        // The failure is not posted, so the listener runs on whichever thread reports it.
        override fun onFailure(exception: Exception) {
            extractionListener.onFailure(exception)
        }

        // Several frames can arrive before a queued post runs, so the first post drains all of
        // them and later posts may deliver empty lists. For example, three quick frames produce
        // three posts: the first delivers three paths and the other two deliver none.
        override fun onFrameGrabbed(frame: String) {
            synchronized(pendingFrames) { pendingFrames.add(frame) }
            if (!frameProcessor.isBuffering()) {
                mainHandler.post {
                    // The collected paths are copied and the shared list is cleared in one step,
                    // so the listener receives its own list.
                    val frames = synchronized(pendingFrames) {
                        pendingFrames.toMutableList().also { pendingFrames.clear() }
                    }
                    extractionListener.onFrameExtracted(frames)
                }
            }
        }

        // Frames are delivered here only if the processor is still buffering and paths are
        // waiting; otherwise they were already delivered by onFrameGrabbed.
        override fun onFinished() {
            if (!(frameProcessor.isBuffering() && pendingFrames.isNotEmpty())) {
                // No need to submit the remaining pending frames.
                return
            }
            mainHandler.post {
                extractionListener.onFrameExtracted(pendingFrames)
                pendingFrames.clear()
            }
        }
    }

}
