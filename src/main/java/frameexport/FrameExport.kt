package frameexport

/** Where a frame export's frames are and the size they are written at. */
class FrameInfo(
    @JvmField val frameFolderPath: String,
    @JvmField val frameIds: List<Long>,
    @JvmField val outputWidth: Int,
    @JvmField val outputHeight: Int,
)

/** Everything one frame export needs: its source and frames, their place and size, and the image settings. */
class ExportRequest(
    @JvmField val source: Any,
    @JvmField val frames: List<Any?>,
    @JvmField val frameFolderPath: String,
    @JvmField val frameIds: List<Long>,
    @JvmField val outputWidth: Int,
    @JvmField val outputHeight: Int,
    @JvmField val resizeSize: Int,
    @JvmField val quality: Int,
    @JvmField val outputFormat: String,
    @JvmField val scaleType: Int,
    @JvmField val saveToInternal: Boolean,
)

/** Told of the request an export was set up with. */
fun interface ExportCallback {
    fun onResult(request: ExportRequest)
}

/**
 * The export being set up: its source, frames and callback, and the image settings (resize size
 * in px, quality 0 to 100, output format name, scale type, whether to save to internal storage).
 */
class FrameExporter {
    @JvmField
    var exportSource: Any? = null

    @JvmField
    var frameList: List<Any?>? = null

    @JvmField
    var callback: ExportCallback? = null

    @JvmField
    var imageResizeSize: Int = 0

    @JvmField
    var imageQuality: Int = 100

    @JvmField
    var imageOutputFormat: String = "png"

    @JvmField
    var imageScaleType: Int = 0

    @JvmField
    var imageSaveToInternal: Boolean = false
}
