/*
 * Shows the result of an AI GIF request. It reads the caption, the chosen style and the other
 * keywords from the intent, and turns the files in the result frames directory into a list of
 * URIs. Those frames are played through a FrameBitmapUpdater that pauses and resumes with the
 * activity. Taps on the avatar, the two buttons and the icon go to ResultClickListener with
 * indexes 0 to 3. The frames directory is deleted in finish() and the output file in onDestroy(),
 * so anything that reads them has to run before then.
 */
package com.galdafen.droid.gifmaker.aiGifGenerator

import app.callbacks.MediaPermissionHelper
import app.dispatch.ActivityDispatcher
import app.export.ExportFormat
import app.helpers.OutputFileHelper
import app.media2.VideoUtils
import app.media6.BitmapFrame
import app.binding.AiGifResultBinding
import app.ui2.BaseLocaleActivity
import numbers.MathUtil
import wellevex.ui.FrameBitmapUpdater
import wellevex.ui.KeywordAdapter
import wellevex.ui.ResultClickListener
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.aiGifGenerator.data.Keyword
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import java.io.File

class AiGifResultActivity : BaseLocaleActivity() {
    lateinit var binding: AiGifResultBinding
    val dispatcher = ActivityDispatcher(this)
    val uris = mutableListOf<Uri>()
    internal var frameUpdater: FrameBitmapUpdater? = null

    var previewSize: Size? = null
    var firstPath: String? = null
    /**
     * Used in two places: it is copied into the frame updater in onCreate() and returned by
     * frameDelayMs.
     */
    val frameDelay = MathUtil.roundToLong(100.00000149011612)

    lateinit var outputFile: File
    lateinit var mediaHelper: MediaPermissionHelper
    val format = ExportFormat.GIF

    var caption: String? = null
    var keyword: Keyword? = null
    var keywordList: ArrayList<Keyword>? = null
    var isProcessing = false

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so the frames are gone as soon as the activity is
        // finishing, even though onDestroy() comes later.
        VideoUtils.deleteRecursively(VideoUtils.getResultFramesDir(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = VideoUtils.getResDimension(this, R.color.aiGifBg)

        caption = intent.getStringExtra("text")
        keyword = intent.getParcelableExtra("style")
        var keywordList = intent.getParcelableArrayListExtra<Keyword>("keywords")
        // The chosen style is taken out of the other keywords so it is not shown both as the
        // subtitle and in the list. Both contains() and remove() compare with equals(). The local
        // list hides the property until it is assigned two lines below.
        if (keywordList != null && keyword != null && keywordList!!.contains(keyword)) {
            keywordList!!.remove(keyword!!)
        }

        this.keywordList = keywordList


        mediaHelper = MediaPermissionHelper(this, null, false, 16)
        binding = AiGifResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val framesDir = VideoUtils.getResultFramesDir(this)
        // listFiles() returns null when the frames directory is missing or unreadable. Then no
        // URIs are collected and no frame updater is created. The frames play in the order of
        // their numbered names (frame_0, frame_1, …, frame_10).
        val frames = framesDir.listFiles()?.sortedWith(compareBy({ it.name.length }, { it.name }))
        frames?.forEach {
            // firstPath is the first frame.
            if (firstPath == null) {
                firstPath = it.absolutePath
            }
            uris.add(Uri.fromFile(it))
        }

        if (!caption.isNullOrEmpty()) {
            binding.captionText.text = caption
        } else {
            binding.captionText.visibility = View.GONE
        }

        // A missing style and a style with an empty name both fall back to the generic caption
        // string.
        if (keyword == null || keyword!!.name.isEmpty()) {
            binding.subtitleText.text = getString(R.string.your_personal_caption)
        } else {
            binding.subtitleText.text = keyword!!.name
        }

        // A null list and an empty list both hide the label as well as the list, so no empty
        // section is left on screen.
        if (keywordList.isNullOrEmpty()) {
            binding.nameText.visibility = View.GONE
            binding.recyclerList.visibility = View.GONE
        } else {
            binding.recyclerList.adapter = KeywordAdapter(keywordList)
            // The rows wrap, so each keyword takes only its own width and a new row starts when
            // the current one is full.
            val mManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
            binding.recyclerList.layoutManager = mManager
        }

        binding.avatar.setOnClickListener(ResultClickListener(this, 0))

        // This is taken even when there are no frames, because onDestroy() deletes it and would
        // fail on an uninitialised lateinit property.
        outputFile = OutputFileHelper.getOutputFile(this, format)
        // With no frames, frameUpdater stays null, and the ?. calls in onPause(), onResume() and
        // onDestroy() then do nothing.
        if (uris.isNotEmpty()) {
            // The frame source, delay and frame count are all set before prepare().
            frameUpdater = FrameBitmapUpdater(DEFAULT_INDEX, this).apply {
                setFrameSource(BitmapFrame(this@AiGifResultActivity))
                this.frameDelay = this@AiGifResultActivity.frameDelay
                setFrameCount(uris.size)
                prepare()
            }
        }
        binding.primaryButton.setOnClickListener(ResultClickListener(this, 1))
        binding.secondaryButton.setOnClickListener(ResultClickListener(this, 2))
        binding.icon.setOnClickListener(ResultClickListener(this, 3))

        // Horizontal gradient over the footer text
        binding.footerText.apply {
            // The gradient runs three times the text width, while the text covers only the first
            // third of it. For example, 200 px of text gets a 0 to 600 px gradient, so the last
            // letter is only a third of the way from violet to green.
            val lf = paint.measureText(text.toString())
            paint.shader = LinearGradient(
                0f, 0f, (3 * lf), 0f,
                intArrayOf(
                    VideoUtils.getResDimension(this@AiGifResultActivity, R.color.start_violet),
                    VideoUtils.getResDimension(this@AiGifResultActivity, R.color.green)
                ),
                null,
                Shader.TileMode.CLAMP
            )

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The updater is released before the output file is deleted.
        frameUpdater?.release()
        VideoUtils.deleteRecursively(outputFile)
    }

    override fun onPause() {
        super.onPause()
        frameUpdater?.pause()
    }

    override fun onResume() {
        super.onResume()
        // onResume() also follows onCreate(), so playback starts here on first launch.
        frameUpdater?.play()
    }

    /** The result frames, as the GIF making task reads them. */
    val imageUris: List<Uri>
        get() = uris

    /** The delay between result frames in milliseconds, as the GIF making task reads it. */
    val frameDelayMs: Long
        get() = frameDelay

    companion object {
        const val DEFAULT_INDEX = 0

        // Loads a frame synchronously, bypassing the memory cache; null on failure.
        @JvmStatic
        fun AiGifResultActivity.loadBitmap(uri: Uri): Bitmap? = try {
            // submit().get() blocks the calling thread until Glide finishes the load. Any failure,
            // including an interrupted wait, ends in the catch below.
            Glide.with(this)
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .submit().get()
        } catch (e: Exception) {
            null
        }
    }

    /** Told where the made GIF was saved: a toast says it was saved, or that saving failed. */
    val permissionHandler = callback.SaveCallback { uri ->
        android.widget.Toast.makeText(
            this,
            if (uri != null) R.string.saved_label else R.string.something_went_wrong_please_try_again,
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}
