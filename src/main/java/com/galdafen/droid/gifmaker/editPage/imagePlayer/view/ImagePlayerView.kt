/*
 * Stacks a sticker overlay over an OpenGL surface and wires both to one StickerCanvasRenderer. The
 * renderer draws only on request, so GL redraws go through requestRedraw and overlay repaints go
 * through refreshStickerView. A single canvasSticker instance is shared by the overlay and the
 * renderer; its setter keeps the two in step, and every size change is copied into it.
 */
package com.galdafen.droid.gifmaker.editPage.imagePlayer.view

import surface.EditHost
import surface.StickerHost
import app.gifmaker.adconfig.TaggedWrapper
import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import app.dispatch5.DispatchTask
import app.render.StickerCanvasRenderer
import app.sync.ReadyCallback
import com.galdafen.droid.sticker.StickerView
import stickers.CanvasEffect
import gesture.OnStickerTouchListener
import app.texture.CallHolder

class ImagePlayerView @JvmOverloads constructor(context: Context, attributes: AttributeSet?) : FrameLayout(context,attributes, 0, 0),
    OnStickerTouchListener {

    var onFrameTouchListener : StickerHost? =null
    val glSurfaceView: EditHost
    val stickerView:StickerView

    /**
     * The setter removes the old instance from the overlay before adding the new one, so the
     * overlay holds one canvas sticker at a time, and it hands that same object to the renderer.
     */
    var canvasSticker: CanvasEffect = CanvasEffect()
        set(value) {
            stickerView.removeSticker(field)
            field = value
            stickerView.addSticker(canvasSticker)

            gifRenderer.canvasSticker = value

            // The canvas selection is shown only while the renderer lists no stickers; once any
            // sticker is present it stays hidden.
            if(gifRenderer.stickers.isEmpty()){
                stickerView.showSelection(value)
            }else{
                stickerView.hideSelection(value)
            }
            refreshStickerView()
        }
    val gifRenderer:StickerCanvasRenderer
    init {
        glSurfaceView = EditHost(context)
        glSurfaceView.apply {
            // setEGLContextClientVersion and setEGLContextFactory must come before setRenderer,
            // because GLSurfaceView rejects them afterwards.
            preserveEGLContextOnPause = true
            setEGLContextClientVersion(2)
            setEGLContextFactory(TaggedWrapper(8, this));
        }

        stickerView  = StickerView(context)
        gifRenderer = StickerCanvasRenderer(canvasSticker)
        addView(glSurfaceView)
        addView(stickerView)
        stickerView.apply {
            onStickerTouchListener = this@ImagePlayerView
            selectionViewEnabled = false
            actionButtonEnabled = false
            setOutsideGestureEnabledForSingleSticker(true)
        }

        // Rendering
        glSurfaceView.setRenderer(gifRenderer)
        // This must follow setRenderer; from here on a frame is drawn only after requestRender.
        glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY

        // The property initializer set the field without running the setter, so this
        // self-assignment runs it once to register the initial instance with the overlay and the
        // renderer; it needs stickerView and gifRenderer assigned first.
        canvasSticker = canvasSticker

        // New frame callbacks are delivered on the main thread
       val handler = Handler(Looper.getMainLooper())
        val frameListener = ReadyCallback(7,handler,this)
        val task = DispatchTask(27,gifRenderer,frameListener)
        gifRenderer.captureRenderer.addTask(task)
        val callHolder = CallHolder(handler,this)
        gifRenderer.textureSource = callHolder
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a 1080 by 1920 layout gives the canvas sticker a width of 1080 and a height
        // of 1920.
        canvasSticker.apply {
            this.width = w
            this.height = h
        }
    }


    fun pause(){
        glSurfaceView.onPause()
    }
    fun resume(){
        glSurfaceView.onResume()
    }

    fun refreshStickerView(){
        stickerView.invalidate()
    }

    fun requestRedraw(){
        glSurfaceView.requestRender()
    }

    /** The renderer the frames are drawn through, layer by layer. */
    val renderPipeline: StickerCanvasRenderer
        get() = gifRenderer

    /** The layer drawing the stickers rendered into the frames, while there is one. */
    val overlayLayer
        get() = gifRenderer.currentStickerRenderer
}
