package file.picker.collector

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.MediaStore
import app.query.QueryBuilder
import app.toast.ToastCompat
import app.util2.toFile
import collector.MediaCollector
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.select.SelectClause
import com.galdafen.droid.picker.provider.collector.result.MediaResult
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalCollectionType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalVirtualCollection
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.LocalMediaFileOrder
import app.crash.CrashReporter
import java.io.File
import resolver.queryCursor
import paging.pageCount
import paging.paginate as pageItems
import results.failure
import results.success
import util.whereSpec

/**
 * Base class for collecting local media files from the [MediaStore].
 *
 * Subclasses provide:
 * - permission validation
 * - media file object creation from a cursor row
 * - the files that come with the requested collections
 * - the file source
 *
 * This class handles the shared query building, pagination and path resolution.
 */
abstract class BaseMediaFileCollector : MediaCollector<LocalMediaFileRequest> {

    private var storageManager: StorageManager? = null
    abstract fun getFileSource(): Set<String>
    abstract fun createMediaFile(context: Context, cursor: Cursor, mediaStoreUri: Uri): LocalMediaFile
    /** Checks runtime permissions required for reading media files. */
    abstract fun hasMediaPermission(context: Context): Boolean
    /** Files that are listed ahead of the media store rows. */
    abstract fun getCollectionFiles(context: Context, request: LocalMediaFileRequest): List<LocalMediaFile>

    override suspend fun collect(context: Context, request: LocalMediaFileRequest, info: PagingInfo?): MediaResult =
        queryMediaFiles(context, request, info)

    /**
     * Queries the media store for [request] and returns the page described by [info],
     * with the collection files placed ahead of the media store rows.
     *
     * @param context Android context used to query the media content resolver.
     * @param request Query parameters for collecting media files.
     * @param info Optional paging information containing page index and size; without it every file is returned.
     * @return A [MediaResult] containing the total count and resolved list of [LocalMediaFile], or the failure.
     */
    protected fun queryMediaFiles(context: Context, request: LocalMediaFileRequest, info: PagingInfo?): MediaResult {
        // Without permission a failure is returned before any query is built.
        if (!hasMediaPermission(context)) {
            val exception = SecurityException(
                "Runtime media permission is not granted!",
            )
            return MediaResult.failure(exception)
        }

        try {
            val builder = QueryBuilder(request.uri)

            val clause = SelectClause.build {
                all()
            }
            builder.selectClauses.add(clause)

            /**
             * The requested collections shape the query:
             * - more than one virtual collection, or virtual and physical ones together, are rejected
             * - a single virtual collection brings its own where clause, falling back to the
             *   request's one, and its own order
             * - physical collections keep the request's where and order clauses and limit `_data` to them
             * - without collections, the request's where and order clauses are used as they are
             */
            if (request.collections.isNotEmpty()) {
                // Virtual and physical collections decide the shape of the query; mixing them is
                // rejected below.
                val collectionList = request.collections.toMutableList()
                val virtualCollectionList =
                    collectionList.filter { it.collectionType is LocalCollectionType.Virtual }
                when {
                    virtualCollectionList.size > 1 -> {
                        val error = IllegalArgumentException("Multiple virtual collection is not supported!")
                        // reportAndThrow throws here, so the exception is caught below and
                        // returned as a failure.
                        CrashReporter.reportAndThrow(error, "bcl_file_picker")
                    }

                    virtualCollectionList.isNotEmpty() && collectionList.size > 1 -> {
                        val error = IllegalArgumentException("Combined virtual and physical collection is not supported!")
                        CrashReporter.reportAndThrow(error, "bcl_file_picker")
                    }

                    virtualCollectionList.isNotEmpty() -> {
                        val collectionType =
                            virtualCollectionList.first().collectionType

                        // A collection filtered as virtual can't be physical, so this check only
                        // guards the cast below.
                        if (collectionType is LocalCollectionType.Physical) {
                            val error = IllegalArgumentException("Invalid collection")
                            CrashReporter.reportAndThrow(error, "bcl_file_picker")
                        }

                        if (collectionType is LocalCollectionType.Virtual) {
                            val virtualCollection = collectionType.collection
                            val query = virtualCollection.query

                            /**
                             * The request's where clause is used only when the
                             * virtual collection's query has none.
                             */
                            val q = query?.whereClause?.let {
                                whereSpec(it)
                            } ?: request.whereClause
                            builder.addWhereClauses(q)

                            // Recent collections always sort by newest modification date, ignoring
                            // any order in their query.
                            if (virtualCollection is LocalVirtualCollection.Recent) {
                                builder.orderBy("date_modified") {
                                    desc()
                                }
                            } else {
                                val orderBy = query?.orderBy
                                if (orderBy != null) {
                                    val order = when (orderBy.order) {
                                        LocalMediaFileOrder.TITLE -> "title"
                                        LocalMediaFileOrder.SIZE -> "_size"
                                        LocalMediaFileOrder.ADDED_DATE -> "date_added"
                                        LocalMediaFileOrder.MODIFIED_DATE -> "date_modified"
                                    }

                                    builder.orderBy(order) {
                                        if (orderBy.ascending) asc() else desc()
                                    }
                                } else {
                                    // Without an order of its own, the collection is ordered by modification date
                                    builder.orderBy("date_modified") {
                                        desc()
                                    }
                                }
                            }
                        }
                    }

                    /** Only physical collections */
                    else -> {
                        builder.addWhereClauses(request.whereClause)
                        builder.orderByClauses.addAll(request.orderByClause)
                        // Restricts `_data` to paths starting with any of the physical
                        // collections, ANDed with the request's where clause.
                        builder.where(data, Chain.AND) {
                            startsWithAny(collectionList)
                        }
                    }
                }
            } else {
                builder.addWhereClauses(request.whereClause)
                builder.orderByClauses.addAll(request.orderByClause)
            }

            val query = builder.build()
            val cursor = context.contentResolver.queryCursor(query)

            if (cursor != null) {
                // collection files come ahead of the media store rows
                val collectionFiles = getCollectionFiles(context, request)

                // Total starts as every cursor row plus every collection file and is reduced below
                // for filtered rows; coerceAtLeast(0) guards the result.
                var count = cursor.count + collectionFiles.size

                val startIndex = info?.windowStartIndex ?: 0
                // With a page, the window ends pageSize - 1 past startIndex; without one it spans
                // every item. Example: startIndex 20, pageSize 10 gives endIndex 29.
                val endIndex = (if (info != null) info.pageSize - 1 else count - 1) + startIndex
                val maxEndIndex = (count - 1).coerceAtLeast(startIndex)
                // Clamps the window end into [startIndex, count - 1]; when count is 0 or below
                // startIndex, maxEndIndex falls back to startIndex so the range stays valid.
                // Example: count 25, endIndex 29 gives 24.
                val actualEndIndex = endIndex.coerceIn(startIndex, maxEndIndex)

                val bundle = mutableListOf<LocalMediaFile>()

                val pageSize = info?.pageSize ?: Int.MAX_VALUE
                // Collection files are paged on their own; when they fit in one page there is only
                // page 1, so later pages add none of them.
                val pagesCount = if (collectionFiles.size > pageSize) pageCount(pageSize, collectionFiles) else 1
                val collectionPage = info?.page ?: 1

                // fill the collection files of the requested page first
                if (collectionPage <= pagesCount) {
                    val pageFiles = pageItems(collectionPage, pageSize, collectionFiles)
                    bundle.addAll(pageFiles)
                }

                // The collection files alone already fill the window, so the cursor isn't read; it
                // is closed here because cursor.use below is never reached.
                if (bundle.size + startIndex > actualEndIndex) {
                    cursor.close()
                    return MediaResult.success(
                        count.coerceAtLeast(0),
                        bundle,
                    )
                }

                /**
                 * IDs of the media files in the requested collections; when there are any,
                 * only the rows with these IDs are kept.
                 */
                val collectionFileIDsSet =
                    request.collections.flatMap { it.mediaFileIdList }.toSet()

                // Collections were requested but list no media IDs, so no cursor row can match and
                // only the collection files are returned.
                if (request.collections.isNotEmpty() && collectionFileIDsSet.isEmpty()) {
                    cursor.close()
                    return MediaResult.success(
                        collectionFiles.size,
                        bundle,
                    )
                }

                // Cursor rows start after the collection files, so the window start is shifted
                // back by the collection files already counted. Example: startIndex 20 with 5
                // collection files gives cursor offset 15.
                val newStartIndex = startIndex - collectionFiles.size
                // On pages that still hold collection files the shift can go negative, so reading
                // starts at the first row.
                val offsetStart = newStartIndex.coerceAtLeast(0)

                // skip the rows already covered by earlier pages
                cursor.move(offsetStart)
                // cursor.use closes the cursor on every path out of the loop, including early exit
                // and exceptions from createMediaFile.
                cursor.use {
                    while (cursor.moveToNext()) {
                        val mediaFile = createMediaFile(context, cursor, query.uri)
                        // Rows with zero size, and rows outside the collection IDs when any are
                        // given, are dropped and taken off the count, so the count shrinks only
                        // for rows actually read.
                        if (mediaFile.size > 0L && (collectionFileIDsSet.isEmpty() ||
                                    collectionFileIDsSet.contains(mediaFile.mediaStoreId))
                        ) {
                            bundle.add(mediaFile)
                            // Stops as soon as the window is full; rows after this point stay
                            // counted even if they would be filtered out.
                            if (bundle.size + startIndex > actualEndIndex) return@use
                        } else {
                            // empty or filtered out rows are not counted
                            count--
                        }
                    }
                }

                return MediaResult.success(
                    count.coerceAtLeast(0),
                    bundle
                )

            } else {
                val error = RuntimeException("No valid cursor found!")
                return MediaResult.failure(error)
            }
        } catch (ex: Exception) {
            return MediaResult.failure(ex)
        }
    }

    private val volumeRootCache: HashMap<String, File> by lazy { HashMap() }

    /**
     * Resolves the absolute file path and user-facing path for a media entry.
     *
     * Uses storage manager APIs on Android 11+, the `_data` and `relative_path`
     * columns on Android 10, and the `_data` column on older devices.
     *
     * Storage volume directories are cached per volume name to avoid repeated lookups.
     *
     * @param context Android context used to access system services.
     * @param mediaStoreUri Base MediaStore URI used for volume resolution.
     *
     * @return Resolved file path and user-facing path; a path that can't be resolved is `/`.
     */
    fun Cursor.resolveFilePaths(context: Context, mediaStoreUri: Uri): MediaFilePaths {
        // The StorageManager is fetched once and kept in the field for later rows.
        val storageManager = storageManager ?: context.getSystemService(StorageManager::class.java).also { actualStorageManager ->
            storageManager = actualStorageManager
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ (API 30+)
            val actualColumnIndex = getColumnIndexOrThrow(volumeName)
            val volume = if (isNull(actualColumnIndex)) null else getString(actualColumnIndex)
            // Volume directories are cached by volume name; a volume whose directory can't be
            // resolved is not cached and is looked up again on the next row.
            val volumeStorageDirectory = volume?.let { volumeRoot ->
                volumeRootCache[volumeRoot] ?: storageManager?.getStorageVolume(mediaStoreUri)?.directory?.also {
                    volumeRootCache[volumeRoot] = it
                }
            }
            if (volumeStorageDirectory != null) {
                val displayName = getColumnIndexOrThrow("_display_name").run {
                    if (isNull(this)) null else getString(this)
                }
                val relativePath = getColumnIndexOrThrow("relative_path").run {
                    if (isNull(this)) null else getString(this)
                }
                // Without a display name and relative path no file can be built, so both paths
                // fall back to `/`.
                if (displayName.isNullOrBlank() || relativePath.isNullOrBlank()) {
                    MediaFilePaths(File("/"), File("/"))
                } else {
                    // The user-facing path is the volume-relative path, e.g. relative path
                    // "DCIM/Camera/" and name "a.jpg" give "DCIM/Camera/a.jpg".
                    val userPath = File(relativePath, displayName)
                    val absolutePath = File(
                        File(volumeStorageDirectory, relativePath),
                        displayName,
                    )
                    MediaFilePaths(absolutePath, userPath)
                }
            } else {
                MediaFilePaths(File("/"), File("/"))
            }
        } else if (ToastCompat.isSdkAtLeast(Build.VERSION_CODES.Q)) {
            //Android 10 (API 29)
            val dataIndex = getColumnIndexOrThrow(data)
            val absPathRaw = if (isNull(dataIndex)) null else getString(dataIndex)
            val absPathFile = absPathRaw?.toFile()

            val relColIndex = getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)
            val relPathRaw = if (isNull(relColIndex)) null else getString(relColIndex)
            val relPathFile = relPathRaw?.toFile()

            // On Android 10 the user path joins the relative path with the file name taken from
            // `_data`; without `_data` the relative path alone is used.
            val combinedAbsPath = if (absPathFile != null) {
                relPathFile?.resolve(absPathFile.name)
            } else {
                relPathFile
            }

            MediaFilePaths(
                absPathFile ?: File("/"),
                combinedAbsPath ?: File("/"),
            )
        } else {
            // Android 9 (API 28) and lower
            val dataIndex = getColumnIndexOrThrow(data)
            val filePath = if (isNull(dataIndex)) null else getString(dataIndex)
            if (filePath != null) {
                MediaFilePaths(File(filePath), File(filePath))
            } else {
                MediaFilePaths(File("/"), File("/"))
            }
        }
    }

    companion object {
        private val data: String
            get() = "_data"

        private val volumeName: String
            get() = "volume_name"
    }
}
