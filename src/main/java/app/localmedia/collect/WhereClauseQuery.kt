/*
 * Builds a query from one media file request: id and path columns, album id for audio, the
 * request's own filter, and rows ordered by modification date.
 */
package app.localmedia.collect

import android.provider.BaseColumns
import android.provider.MediaStore
import app.query.QueryBuilder
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest

internal class WhereClauseQuery(
    private val request: LocalMediaCollectionRequest.MediaFileRequest
) : (QueryBuilder) -> Unit {
    override fun invoke(query: QueryBuilder) {
        query.select {
            addColumn(BaseColumns._ID)
            addColumn(MediaStore.MediaColumns.DATA)
            if (request.mediaType == MediaType.AUDIO) {
                addColumn(MediaStore.Audio.AudioColumns.ALBUM_ID)
            }
        }
        query.addWhereClauses(request.whereClause)
        // DateModifiedOrder makes this descending, so the most recently modified files come first.
        query.orderBy(MediaStore.MediaColumns.DATE_MODIFIED, DateModifiedOrder)
    }
}
