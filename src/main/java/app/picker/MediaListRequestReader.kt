/*
 * Supplier that reads the combined media-file request stored under the list-request key from the
 * fragment's arguments. A missing request is reported to the crash reporter under the file-picker
 * tag and thrown rather than returned.
 */
package app.picker

import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import app.crash.CrashReporter

class MediaListRequestReader(private val fragment: FileListResult) : () -> LocalMediaFileRequest.CombinedRequest {

    override fun invoke(): LocalMediaFileRequest.CombinedRequest {
        val mediaRequest: LocalMediaFileRequest.CombinedRequest? =
            fragment.requireArguments().getParcelableArg(PickerArgumentReader.EXTRA_LIST_REQUEST)
        return mediaRequest ?: CrashReporter.reportAndThrow(IllegalArgumentException("No collection request found!"), "bcl_file_picker")
    }
}
