package state

import android.net.Uri
import java.io.File

/**
 * The state of one item of the selection list: a local file needs nothing; a remote one is being
 * downloaded, has been downloaded into a local file, or failed to download.
 */
sealed interface SelectionItemState

/** A local item, usable as it is. */
class LocalState : SelectionItemState {
    override fun equals(other: Any?): Boolean = other is LocalState

    override fun hashCode(): Int = LocalState::class.hashCode()

    override fun toString(): String = "LocalState"
}

/** [input] is being downloaded to [outputFile] ([outputUri]). */
data class DownloadingState(val input: Uri, val outputUri: Uri, val outputFile: File) : SelectionItemState

/** [input] has been downloaded to [outputFile] ([outputUri]). */
data class DownloadedState(val input: Uri, val outputUri: Uri, val outputFile: File) : SelectionItemState

/** Downloading [input] failed, with [cause] when known. */
data class DownloadFailedState(val input: Uri, val cause: Throwable?) : SelectionItemState
