package app.dispatch5

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.dialog.ProgressDialog
import app.tasks3.ImageExporter
import com.galdafen.droid.gifmaker.inputProcess.frameExporter.VideoFrameExporter2

/** Writes a video project's frames again from its clip (see [ImageExporter]); every frame of the clip is read. */
class VideoExporter(
    context: Context,
    owner: LifecycleOwner,
    source: VideoFrameExporter2,
    outputPath: String,
    listener: ResultListener,
    dialog: ProgressDialog,
) : ImageExporter(context, owner, source, outputPath, null, listener, dialog)
