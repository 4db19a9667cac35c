/*
 * Sets up a QueryBuilder to look up the listed files, choosing columns by platform version and
 * media type and filtering with the given where-clause pairs.
 */
package app.localmedia.collect

import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import app.query.QueryBuilder
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest

internal class FileQueryBuilder(
    private val files: List<WhereClause.Pair>,
    private val request: LocalMediaCollectionRequest.MediaFileRequest
) : (QueryBuilder) -> Unit {
    override fun invoke(query: QueryBuilder) {

        query.select {
            addColumn(BaseColumns._ID)
            // The DATA path column is selected only below API 31.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {//android 11 and below
                addColumn(MediaStore.MediaColumns.DATA)
            }
            // Audio rows also carry their album id.
            if (request.mediaType == MediaType.AUDIO) {
                addColumn(MediaStore.Audio.AudioColumns.ALBUM_ID)
            }
        }
        // No sort order is set here, unlike WhereClauseQuery.
        query.addWhereClauses(files)
    }
}
