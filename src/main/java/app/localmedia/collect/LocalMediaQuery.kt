package app.localmedia.collect

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import app.query.QueryBuilder
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalCollectionType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection
import com.galdafen.droid.picker.provider.vendor.local.request.collection.LocalMediaCollectionRequest
import resolver.queryCursor
import java.io.File

/**
 * The collections that one media type of [request] yields: one physical collection per folder
 * holding files that match the file request's where clause (newest first, titled by the folder),
 * then each of the request's virtual collections that covers this type and has files. The loader
 * merges what the media types yield.
 */
internal fun queryLocalMediaInternal(
    context: Context,
    request: LocalMediaCollectionRequest,
    mediaFileRequest: LocalMediaCollectionRequest.MediaFileRequest
): List<LocalMediaCollection> {
    val contentUri = contentUriOf(mediaFileRequest.mediaType)

    // Ids per folder, in the newest-first order of the query.
    val folders = LinkedHashMap<File, MutableList<Long>>()
    val query = QueryBuilder(contentUri).also(WhereClauseQuery(mediaFileRequest)).build()
    context.contentResolver.queryCursor(query)?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        while (cursor.moveToNext()) {
            val folder = cursor.getString(dataColumn)?.let { File(it).parentFile } ?: continue
            folders.getOrPut(folder) { mutableListOf() }.add(cursor.getLong(idColumn))
        }
    }

    val physical = folders.map { (folder, ids) ->
        LocalMediaCollection(
            title = folder.name,
            collectionType = LocalCollectionType.Physical(folder, request.excludedTypes),
            mediaFileIdList = ids,
            featureArtUri = ContentUris.withAppendedId(contentUri, ids.first())
        )
    }

    val virtual = request.virtualCollections
        .filter { covers(it, mediaFileRequest.mediaType) }
        .mapNotNull { collection ->
            val ids = virtualIds(context, contentUri, mediaFileRequest, collection)
            if (ids.isEmpty()) null else LocalMediaCollection(
                title = collection.name,
                collectionType = LocalCollectionType.Virtual(collection),
                mediaFileIdList = ids,
                featureArtUri = ContentUris.withAppendedId(contentUri, ids.first())
            )
        }
    return physical + virtual
}

private fun contentUriOf(mediaType: MediaType): Uri = when (mediaType) {
    MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
}

/** All and Recent cover every media type; the others only their own. */
private fun covers(collection: LocalVirtualCollection, mediaType: MediaType): Boolean = when (collection) {
    is LocalVirtualCollection.All, is LocalVirtualCollection.Recent -> true
    is LocalVirtualCollection.Image -> mediaType == MediaType.IMAGE
    is LocalVirtualCollection.Video -> mediaType == MediaType.VIDEO
    is LocalVirtualCollection.Audio -> mediaType == MediaType.AUDIO
}

/**
 * The ids of the files of [collection] among those of the file request: its query's where clauses
 * are added to the request's own, newest first.
 */
private fun virtualIds(
    context: Context,
    contentUri: Uri,
    mediaFileRequest: LocalMediaCollectionRequest.MediaFileRequest,
    collection: LocalVirtualCollection
): List<Long> {
    val query = QueryBuilder(contentUri).also(WhereClauseQuery(mediaFileRequest)).apply {
        collection.query?.let { addWhereClauses(it.whereClause) }
    }.build()
    val ids = mutableListOf<Long>()
    context.contentResolver.queryCursor(query)?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID)
        while (cursor.moveToNext()) ids.add(cursor.getLong(idColumn))
    }
    return ids
}
