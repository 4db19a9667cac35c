/*
 * Holds one editor session's project state as thirteen non-null LiveData values, one per
 * ProjectDataType, each starting from a default until an import or a load replaces it.
 * setInputInfo fills them from a newly imported input, while loadProjectDataFromDatabase and
 * saveProjectDataIntoDatabase move them to and from storage through EditorData on a worker thread
 * that the caller waits on. Getters derive the canvas ratio, the fps limits, the frame interval
 * and the audio range that can be exported with the frames. It also carries UI state that is not
 * saved: the current sticker, the current text and a one-shot source-reset signal.
 */
package com.galdafen.droid.gifmaker.editPage

import kotlinx.coroutines.CoroutineDispatcher
import app.editor.adjustment.AdjustmentData
import app.editor.adjustment.AdjustmentType
import android.app.Application
import android.content.Context
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.util.Size
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import background.BackgroundData
import app.borders.BorderData
import app.ui2.BitmapDiskCache
import canvas.CanvasData
import cleanup.FrameCleanupTask
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import converter.toSourceData
import app.crop.CropData
import app.dispatch2.DispatchRunnable
import app.editpage.helpers.EditorViewModelProvider
import stickers.CanvasEffect
import filter.FilterData
import filter.FilterMaker
import app.fps.FpsData
import app.refs.ObjectHolder as MetadataHolder
import app.dispatch5.InputInfo
import app.livedata.NonNullLiveData
import numbers.MathUtil
import app.media3.AspectRatio
import app.media3.FpsOption
import app.media3.MediaType2
import app.playback.PlaybackDirection
import project.Draft
import project.ProjectDataType
import app.db.schema.EditorData
import app.db.schema.LiveDataAndValue
import app.db.schema.StickerData
import edit.rotateflip.RotateFlipData
import app.export.ShareSettingsData
import editor.source.FrameData
import editor.source.SourceContainer
import editor.source.SourceData
import app.gifmaker.speed.DirectionData
import stickers.Sticker
import tasks.ProjectLoadTask
import textdrawable.OutlinedTextDrawable
import trim.GridState
import java.io.File
import java.util.Date
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

class EditorViewModel(
    application: Application,
    val appDatabase: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {
    companion object {
        /** The activity's EditorViewModel: one per activity, kept across recreation. */
        fun createEditorViewModel(activity: ComponentActivity): EditorViewModel =
            EditorViewModelProvider.createEditorViewModel(activity)

        /** The same per-activity EditorViewModel, as looked up from the activity's fragments. */
        fun getInstance(activity: ComponentActivity): EditorViewModel = createEditorViewModel(activity)
    }

    /**
     * setInputInfo and loadProjectDataFromDatabase replace this so it points at the current
     * project's input frames folder; the private setter keeps other classes from swapping it.
     */
    var frameCache: BitmapDiskCache = BitmapDiskCache("")
        private set

    /**
     * A placeholder draft with a null id and an undefined media type, kept until setInputInfo or a
     * load replaces it.
     */
    val mainProjectData: NonNullLiveData<Draft> = NonNullLiveData(
        Draft(null, MediaType2.UNDEFINED, "", "", 0.0f, 1, 1, Date(), Date()))

    val sourceContainer: NonNullLiveData<SourceContainer> = NonNullLiveData(
        SourceContainer())

    val trim: NonNullLiveData<GridState> = NonNullLiveData(GridState(0, 0, 0, 0, 0, 0))

    val canvas: NonNullLiveData<CanvasData> = NonNullLiveData(
        CanvasData(
        AspectRatio.Original.ratio,
        AspectRatio.Original.id)
    )

    val fps: NonNullLiveData<FpsData> = NonNullLiveData(
        FpsData(FpsOption.DEFAULT_FPS)
    )

    val direction: NonNullLiveData<DirectionData> = NonNullLiveData(
        DirectionData(
            PlaybackDirection.FORWARD
        )
    )

    val border: NonNullLiveData<BorderData> = NonNullLiveData(
        BorderData(
            0.0f,
            0.0f,
            1.0f,
            BorderData.DEFAULT_COLOR)
    )

    val sticker: NonNullLiveData<StickerData> = NonNullLiveData(
        StickerData(ArrayList(), CanvasEffect())
    )

    val crop: NonNullLiveData<CropData> = NonNullLiveData(
        CropData(RectF(0.0f, 0.0f, 1.0f, 1.0f), AspectRatio.Original.ratio)
    )

    val rotateFlip: NonNullLiveData<RotateFlipData> = NonNullLiveData(
        RotateFlipData(false, false, 0.0f)
    )

    val filter: NonNullLiveData<FilterData> = NonNullLiveData(
        FilterData(1.0f, null)
    )

    val adjustment: NonNullLiveData<AdjustmentData> = NonNullLiveData(
        AdjustmentData(
            AdjustmentType.Brightness.defaultValue,
            AdjustmentType.Contrast.defaultValue,
            AdjustmentType.Saturation.defaultValue,
            AdjustmentType.Sharpness.defaultValue,
            AdjustmentType.Temperature.defaultValue
        )
    )

    val background: NonNullLiveData<BackgroundData> = NonNullLiveData(
        BackgroundData(0.5f)
    )

    /**
     * The init block checks two rules: the size must equal the number of ProjectDataType entries,
     * and the Draft holder must come first.
     */
    val projectDataList: List<NonNullLiveData<*>> = listOf(
        mainProjectData,
        sourceContainer,
        trim,
        canvas,
        fps,
        direction,
        border,
        sticker,
        crop,
        rotateFlip,
        filter,
        adjustment,
        background
    )

    /**
     * This is built before the init checks below run, because Kotlin runs property initializers
     * and init blocks in the order they are declared.
     */
    val projectDataSaver = EditorData(this, projectDataList)

    init {
        // One live data entry is expected per project data type, with the main project data first.
        if (projectDataList.size != ProjectDataType.values().size) {
            throw RuntimeException("projectDataList.size & ProjectDataType.values().size are not same.")
        }

        // This checks the default value put in the first holder at construction.
        if (projectDataList[0].value !is Draft) {
            throw RuntimeException("First item of projectDataList must be " + Draft::class.java.name)
        }
    }

    /**
     * notifySourceReset sets true and then false straight away, so this acts as a pulse rather
     * than a lasting state.
     */
    private val sourceReset : MutableLiveData<Boolean> = MutableLiveData(false)
    private val currentSticker : MutableLiveData<Sticker?> = MutableLiveData(null)
    var currentText: OutlinedTextDrawable = OutlinedTextDrawable()

    val shareSettingsUserPrefsList: MutableList<ShareSettingsData> = ArrayList()

    /**
     * Audio export needs all of these: exactly one source, a video or camera-video project and
     * source, known frame count and positions, no modification of that source, a first frame whose
     * imageId is 0, forward playback and an fps equal to the input fps. For example, two sources,
     * reversed playback or a changed fps each give false.
     */
    fun isAudioExportPossible(): Boolean {
        val sourceList = sourceContainer.value.sourceList
        if (sourceList.isEmpty() || sourceList.size > 1) {
            return false
        }
        if (mainProjectData.value.inputType != MediaType2.VIDEO && mainProjectData.value.inputType != MediaType2.CAMERA_VIDEO) {
            return false
        }
        if (sourceList[0].inputType != MediaType2.VIDEO && sourceList[0].inputType != MediaType2.CAMERA_VIDEO) {
            return false
        }
        // The audio getters dereference these values with !!, so this check must pass before they
        // run.
        if (sourceList[0].initialFrameCount == null || sourceList[0].startPositionUs == null || sourceList[0].endPositionUs == null) {
            return false
        }
        if (sourceList[0].isModified()) {
            return false
        }
        if (sourceList[0].imageIdList.isEmpty()) {
            return false
        }
        val imageIdList = sourceList[0].imageIdList
        if (imageIdList[0].imageId != 0) {
            return false
        }
        if (this.direction.value.direction != PlaybackDirection.FORWARD) {
            return false
        }
        if (this.fps.value.fps != mainProjectData.value.fps) {
            return false
        }
        return true
    }

    val audioUri: Uri?
        get() {
            if (!isAudioExportPossible()) {
                return null
            }
            // The audio comes from the first URI of the one source that isAudioExportPossible
            // allows.
            return Uri.parse(sourceContainer.value.sourceList[0].uris[0])
        }

    val audioStartPositionUs: Long?
        get() {
            if (!isAudioExportPossible()) {
                return null
            }
            val sourceData = sourceContainer.value.sourceList[0]
            val startPositionUs = sourceData.startPositionUs!!
            // Converts the trim start from a frame index to microseconds and then clamps it to the
            // source range. For example, startIndex 30 at 15 fps gives 2,000,000 µs plus
            // startPositionUs.
            val positionUs = MathUtil.round(trim.value.startIndex.toFloat() / sourceData.fps!! * 1000000.0) + startPositionUs
            return min(
                sourceData.endPositionUs!!,
                max(positionUs, sourceData.startPositionUs!!))
        }

    val audioEndPositionUs: Long?
        get() {
            if (!isAudioExportPossible()) {
                return null
            }
            val sourceData = sourceContainer.value.sourceList[0]
            val startPositionUs = sourceData.startPositionUs!!
            // endIndex + 1 makes the range end after the last kept frame. For example, endIndex 44
            // at 15 fps gives 45 / 15 = 3 s, so 3,000,000 µs plus startPositionUs, clamped to
            // endPositionUs.
            val positionUs = MathUtil.round((trim.value.endIndex + 1).toFloat() / sourceData.fps!! * 1000000.0) + startPositionUs
            return min(
                sourceData.endPositionUs!!,
                max(positionUs, sourceData.startPositionUs!!))
        }

    /**
     * Takes the first video source that has a frame with imageId 0 and reports whether any of its
     * tracks has a MIME type beginning with "audio/". Any exception is printed and the method
     * returns false, and the finally block releases the extractor on every path.
     */
    fun isAudioPresent(context: Context): Boolean {
        if (sourceContainer.value.sourceList.isEmpty()) return false
        if (mainProjectData.value.inputType != MediaType2.VIDEO && mainProjectData.value.inputType != MediaType2.CAMERA_VIDEO) return false

        var videoSource: SourceData? = null
        sourceLoop@ for (source in sourceContainer.value.sourceList) {
            if (source.inputType == MediaType2.VIDEO || source.inputType == MediaType2.CAMERA_VIDEO) {
                for (frameData in source.imageIdList) {
                    if (frameData.imageId == 0) {
                        videoSource = source
                        break@sourceLoop
                    }
                }
            }
        }

        if (videoSource == null) return false

        val uri = Uri.parse(videoSource.uris[0])
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(context, uri, null)
            val trackCount = extractor.trackCount
            for (i in 0 until trackCount) {
                val format = extractor.getTrackFormat(i)
                val mimeType = format.getString(MediaFormat.KEY_MIME)
                if (mimeType != null && mimeType.startsWith("audio/")) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            extractor.release()
        }
        return false
    }

    /**
     * modifiedAt is stamped first so that the save includes it. The caller's thread waits on join
     * until saving ends, then reads the result from the holder as a project id or null.
     */
    fun saveProjectDataIntoDatabase(projectId : Long?) : Long? {
        projectDataSaver.editorViewModel.mainProjectData.value.modifiedAt = Date()
        val metadataHolder = MetadataHolder(0)
        val saveThread = Thread(DispatchRunnable(metadataHolder, projectDataSaver, projectId, 28))
        saveThread.start()
        saveThread.join()

        return metadataHolder.value as Long?
    }

    /**
     * The loader only gathers pairs of holder and value; they are applied here after join, on the
     * calling thread. frameCache is rebuilt last so that it reads the folder path that was just
     * loaded.
     */
    fun loadProjectDataFromDatabase(projectId: Long) {
        val result = ArrayList<LiveDataAndValue>()
        val loadThread = Thread(ProjectLoadTask(1, projectId, projectDataSaver, result))
        loadThread.start()
        loadThread.join()

        for (item in result) {
            item.liveData.setValue(item.value)
        }

        frameCache = BitmapDiskCache(mainProjectData.value.inputFramesFolderPath)
    }

    /**
     * Observers that are active when true is set run their task. An observer added later receives
     * only the final false value, so it does not run on subscription.
     */
    fun notifySourceReset() {
        sourceReset.setValue(true)
        sourceReset.setValue(false)
    }

    fun observeSourceReset(lifecycleOwner: LifecycleOwner, task: (() -> Unit)) {
        sourceReset.observe(lifecycleOwner) {
            if (it) {
                task()
            }
        }
    }

    fun observeCurrentSticker(lifecycleOwner: LifecycleOwner, observer: Observer<in Sticker?>) {
        currentSticker.observe(lifecycleOwner, observer)
    }

    fun removerCurrentStickerObserver(observer: Observer<in Sticker?>) {
        currentSticker.removeObserver(observer)
    }

    fun getCurrentSticker(): Sticker? = currentSticker.value

    fun setCurrentSticker(sticker: Sticker?) {
        currentSticker.setValue(sticker)
    }

    val canvasSticker: CanvasEffect
        get() = sticker.value.canvasLayerSticker

    /**
     * The "Original" ratio id uses the frame's own shape, for example 1920×1080 gives about 1.78;
     * any other choice uses the stored ratio.
     */
    val canvasRatio: Float
        get() = if (canvas.value.ratioId == AspectRatio.Original.id) frameRatio else canvas.value.ratio

    /**
     * A frame height of 0 gives Infinity or NaN here instead of throwing.
     */
    val frameRatio: Float
        get() = frameSize.width.toFloat() / frameSize.height.toFloat()

    val frameSize: Size
        get() = Size(mainProjectData.value.frameWidth, mainProjectData.value.frameHeight)

    val projectFolderPath: String
        get() = mainProjectData.value.projectFolderPath

    val inputFramesFolderPath: String
        get() = mainProjectData.value.inputFramesFolderPath

    /**
     * The project folder is taken as the parent of the frames folder. The draft keeps its id and
     * timestamps, and every other project field is replaced from inputInfo. The direction changes
     * only when inputInfo provides one.
     */
    fun setInputInfo(inputInfo: InputInfo) {
        mainProjectData.setValue(
            Draft(
                mainProjectData.value.id,
                inputInfo.inputType,
                File(inputInfo.inputFramesFolderPath).parentFile.absolutePath,
                inputInfo.inputFramesFolderPath,
                inputInfo.fps,
                inputInfo.frameWidth,
                inputInfo.frameHeight,
                mainProjectData.value.createdAt,
                mainProjectData.value.modifiedAt
            )
        )

        sourceContainer.setValue(SourceContainer().apply {
            sourceList.add(inputInfo.toSourceData())
        })

        // For example, 60 selected frames give a last index of 59; with no frames selected it
        // becomes -1.
        val lastIndex = sourceContainer.value.countSelected() - 1
        trim.setValue(GridState(0, 0, 0, 0, lastIndex, lastIndex))

        fps.setValue(fps.value.copy(fps = inputInfo.fps))
        inputInfo.direction?.let {
            direction.setValue(direction.value.copy(direction = it))
        }

        frameCache = BitmapDiskCache(mainProjectData.value.inputFramesFolderPath)
    }

    /**
     * Frames are collected from every source whether or not they are selected, so a deselected
     * frame counts as referenced and its file stays on disk.
     */
    fun removeUnreferencedFrameFromDisk() {
        val referencedFrameIdList = mutableListOf<Int>()
        val frameList = mutableListOf<FrameData>()
        var sourceIndex = -1
        for (source in sourceContainer.value.sourceList) {
            sourceIndex += 1
            for (imageData in source.imageIdList) {
                frameList.add(
                    FrameData(imageData.identifier, imageData.imageId, sourceIndex, imageData.isSelected, sourceIndex)
                )
            }
        }

        // collect each referenced frame id once
        for (frame in frameList) {
            // Each imageIndex is added only once, even when several sources share it.
            if (frame.imageIndex !in referencedFrameIdList) {
                referencedFrameIdList.add(frame.imageIndex)
            }
        }

        // remove unreferenced frame from disk
        Executors.newCachedThreadPool().submit(FrameCleanupTask(referencedFrameIdList, inputFramesFolderPath))
    }

    val baseFps: Float
        get() = FpsOption.getDefault(mainProjectData.value.inputType)

    /**
     * Half the input fps or the media type's minimum, whichever is lower. For example, a 6 fps
     * input allows at most 3 here.
     */
    val minFps: Float
        get() = min(
            (mainProjectData.value.fps / 2.0f),
            FpsOption.getMin(mainProjectData.value.inputType)
        )

    /**
     * This never falls below the input's own fps, even when the media type's maximum is lower.
     */
    val maxFps: Float
        get() = max(mainProjectData.value.fps, FpsOption.getMax(mainProjectData.value.inputType))

    /**
     * One frame lasts 1/fps seconds, turned into milliseconds. For example, 15 fps gives 66.67 ms,
     * rounded by MathUtil.round.
     */
    val frameIntervalMs: Long
        get() = MathUtil.round((1.0f / fps.value.fps).toDouble() * 1000.0)

    /**
     * Makes the picture at [uri] the background's picture source [index] (the background has one,
     * at 0), keeping the blur level it is drawn with.
     */
    fun alterSourceBackgroundAt(index: Int, uri: Uri) {
        // Any index other than 0 throws IllegalArgumentException.
        require(index == 0) { "The background has one picture source, not $index." }
        // The new BackgroundData takes only blur from the old value; its other fields fall back to
        // their defaults.
        background.setValue(BackgroundData(background.value.blur, imageUri = uri))
    }
    /** The filter list of the editor, read once from the app's filter groups. */
    val maker: FilterMaker by lazy { FilterMaker(getApplication()) }
}
