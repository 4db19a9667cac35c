/*
 * Hosts the media picker fragment and turns a confirmed selection into the activity's result. All
 * settings come from one IntentData parcelable: createIntent puts it in the Intent,
 * pickerViewModel reads it back, and onCreate hands the same object to the fragment. When
 * onSelectionConfirmed runs, processSelectedFiles either returns mediaFiles directly under
 * "result_data" or passes them to mediaProcessor, whose callback onResult returns the outcome
 * under "processing_data". Both paths finish the activity, except the single-photo case, which
 * opens a dialog instead.
 */
package com.galdafen.droid.gifmaker.filePicker

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Size
import androidx.fragment.app.commit
import app.ui2.BaseLocaleActivity
import app.binding.FrameBinding
import app.obdelia.DialogCallback
import util.updateArguments
import app.media3.MediaType2
import app.picker3.FilePickerDelegate
import app.picker3.FileSelectionAction
import app.picker3.IntentData
import app.picker3.MediaPickerFragment
import app.picker3.MediaType2.ALL
import app.picker3.MediaType2.COMPRESS_GIF
import app.picker3.MediaType2.GIF
import app.picker3.MediaType2.PHOTO
import app.picker3.MediaType2.VIDEO
import app.dispatch5.ItemQuery
import processing.MediaProcessor
import app.dispatch5.ResultCallback
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile

class FilePickerActivity : BaseLocaleActivity(), ResultCallback, FileSelectionAction, DialogCallback {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Maps the picker's type to the other MediaType2 enum; ALL has no counterpart there and
         * becomes UNDEFINED.
         */
        fun FilePickerActivity.toMediaType(): MediaType2 {
            return when(pickerViewModel.type) {
                PHOTO -> MediaType2.PHOTO
                VIDEO -> MediaType2.VIDEO
                GIF -> MediaType2.GIF
                COMPRESS_GIF -> MediaType2.COMPRESS_GIF
                ALL -> MediaType2.UNDEFINED
            }
        }

        /**
         * Opens the picker for [mediaType], at most [limit] picks, with its settings in order:
         * whether the picks are processed into frames ([allowImage]), the output frame size, the
         * folder the frames go to, how many frames may still be added ([allowedFileCount]), whether
         * the input picking blocker shows ([isInfinitePick]) and whether a single picked photo
         * opens the multiple-frames picker ([allowEmpty]).
         */
        fun createIntent(
            context: Context,
            mediaType: app.picker3.MediaType2,
            limit: Int?,
            allowImage: Boolean,
            frameSize: Size?,
            frameFolderpath: String?,
            allowedFileCount: Int?,
            isInfinitePick: Boolean,
            allowEmpty: Boolean,
        ): Intent = Intent(context, FilePickerActivity::class.java).putExtra(
            IntentData.INTENT_DATA,
            IntentData(mediaType, limit, allowImage, frameSize, frameFolderpath, allowedFileCount, isInfinitePick, allowEmpty),
        )
    }

    /**
     * Read on first use. The !! throws if the activity was started without the IntentData extra
     * that createIntent supplies. API 33 and above use the typed overload.
     */
    val pickerViewModel by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
            IntentData.INTENT_DATA ,IntentData::class.java
        )!!
        else intent.getParcelableExtra<IntentData>(IntentData.INTENT_DATA)!!
    }

    var mediaFiles : List<MediaFile>? = null

    private val binding by lazy {
        FrameBinding.inflate(layoutInflater)
    }

    /**
     * Created while the activity is constructed, with this activity as its callback, so processing
     * results reach onResult.
     */
    val mediaProcessor = MediaProcessor(this).apply {
        callback = this@FilePickerActivity
    }

    fun processSelectedFiles() {
        val files = mediaFiles
        // Nothing happens while mediaFiles is null or empty.
        if (!files.isNullOrEmpty()) {
            val mediaType = run { // Determine the media type of the selection

                // For ALL, only the first file decides the type. A LocalMediaFile whose mimeType
                // contains "video" is VIDEO, one with exactly "image/gif" is GIF, and anything
                // else, including files of other classes, is PHOTO. A video followed by a photo is
                // therefore handled as VIDEO.
                if (pickerViewModel.type == ALL) {
                    val firstFileType =
                        if (files[0] is LocalMediaFile && (files[0] as LocalMediaFile).mimeType?.contains(
                                "video"
                            ) == true
                        ) VIDEO
                        else if (files[0] is LocalMediaFile && (files[0] as LocalMediaFile).mimeType == "image/gif") GIF
                        else PHOTO

                    firstFileType
                } else
                    pickerViewModel.type
            }

            if (!pickerViewModel.process) {
                // Return the selected files without processing

                val mediaFiles = ArrayList<MediaFile>()
                // The files are copied into an ArrayList because putParcelableArrayListExtra takes
                // that type.
                for (m in files) mediaFiles.add(m)

                val intent = Intent().putParcelableArrayListExtra(
                    "result_data", mediaFiles)

                setResult(RESULT_OK, intent)
                finish()
            } else {
                // Process the selected files

                pickerViewModel.outputResolution?.let {
                    // Without an output resolution, the processor keeps whatever resolution it
                    // already has.
                    mediaProcessor.resolution = it
                }

                when (mediaType) {
                    PHOTO -> {

                        // With showMultipleFramesPickerForSingleImage set, a lone photo opens the
                        // delegate's dialog instead of being processed here, and the activity
                        // stays open.
                        if (files.size == 1 && pickerViewModel.showMultipleFramesPickerForSingleImage) {
                            // A dialog is shown for the single image
                            FilePickerDelegate(this).let { it.showMaxItemDialog(files[0].uri, it) }

                        } else {
                            mediaProcessor.processPhotos(files.map { it.uri }, pickerViewModel.frameFolderPath, pickerViewModel.maxFrame)
                        }
                    }

                    VIDEO -> {
                        // Only the first file is processed for video and GIF types, whatever the
                        // selection size.
                        mediaProcessor.processVideo(files[0].uri, pickerViewModel.frameFolderPath, pickerViewModel.maxFrame)
                    }

                    GIF -> {
                        mediaProcessor.processGif(files[0].uri, pickerViewModel.frameFolderPath, pickerViewModel.maxFrame)
                    }

                    COMPRESS_GIF -> {
                        // Compression uses the same processGif call as GIF.
                        mediaProcessor.processGif(files[0].uri, pickerViewModel.frameFolderPath, pickerViewModel.maxFrame)
                    }

                    // Never reached, since ALL was resolved to VIDEO, GIF or PHOTO above; this
                    // branch keeps the when exhaustive.
                    ALL -> {}
                }
            }
        }
    }

    override fun onSelectionConfirmed() {
        processSelectedFiles()
    }

    override fun onResult(processingData: ItemQuery) {
        // Called with the result of processing

        val intent = Intent()
        intent.putExtra("processing_data", processingData)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // when the container is empty avoids a second picker.
        if (supportFragmentManager.findFragmentById(binding.frame.id) == null) {
            val fragment = MediaPickerFragment()
            // The fragment receives the same IntentData under EXTRA_PICKER.
            fragment.updateArguments { putParcelable(MediaPickerFragment.EXTRA_PICKER, pickerViewModel) }

            supportFragmentManager.commit {
                add(binding.frame.id, fragment, "media_picker_fragment")
            }
        }
    }
}
