/*
 * Builds comparators over local media files from the combined request's order column; the
 * descending one reverses the ascending one, so both always sort by the same column.
 */
package picker.provider.combined

import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.LocalMediaFileOrder

/** Orders the files of a combined media list by the request's order column. */
internal object OrderByComparator {
    /**
     * The when has no else branch, so every new order constant needs a branch here or this stops
     * compiling.
     */
    fun <T : LocalMediaFile> asc(request: LocalMediaFileRequest.CombinedRequest): Comparator<T> =
        when (request.orderBy.order) {
            // Titles compare ignoring case, so "apple" sorts before "Banana", where plain string
            // order would put "Banana" first.
            LocalMediaFileOrder.TITLE -> compareBy<T, String>(String.CASE_INSENSITIVE_ORDER) { it.title }
            LocalMediaFileOrder.SIZE -> compareBy { it.size }
            LocalMediaFileOrder.ADDED_DATE -> compareBy { it.addedDate }
            LocalMediaFileOrder.MODIFIED_DATE -> compareBy { it.modifiedDate }
        }

    /**
     * Reverses the whole ascending comparator, so the greatest key comes first, such as the
     * largest size.
     */
    fun <T : LocalMediaFile> desc(request: LocalMediaFileRequest.CombinedRequest): Comparator<T> =
        asc<T>(request).reversed()
}
