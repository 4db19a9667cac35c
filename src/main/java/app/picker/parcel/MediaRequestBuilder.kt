package app.picker.parcel

import android.net.Uri
import android.provider.MediaStore
import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.params.chain.Chain
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.media.params.MediaType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.LocalMediaCollection
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.SampleLocalMediaFile
import app.sqlfilter.WhereClauseBuilder
import app.orderby.OrderByBuilder

/**
 * Builder for constructing [LocalMediaFileRequest] instances for querying media files.
 *
 * Collects WHERE clauses, ORDER BY clauses, distinct columns and extra parameters,
 * and copies them into the request when [build] is called.
 *
 * @param uri The content URI for the MediaStore query (e.g., MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
 */
class MediaRequestBuilder(private val uri: Uri) {

    /**
     * Convenience constructor that creates a builder from a MediaType enum.
     * Automatically resolves the appropriate MediaStore URI.
     *
     * @param mediaType The type of media to query (IMAGE, VIDEO, or AUDIO)
     */
    constructor(mediaType: MediaType) : this(
        when (mediaType) {
            // The when has no else branch, so adding a MediaType value stops this from compiling
            // until it is mapped here.
            MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaType.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
    )

    /**
     * Lists are created lazily on first use, so a builder that never adds a clause allocates
     * nothing.
     */
    val whereClauses by lazy { arrayListOf<WhereClause.Pair>() }
    val orderByClauses by lazy { arrayListOf<OrderByClause>() }
    /**
     * A set, so adding the same distinct column twice keeps one entry; its order in the request is
     * not fixed.
     */
    val distinctColumns by lazy { hashSetOf<LocalMediaCollection>() }

    /**
     * Extra parameters copied into the built request.
     */
    val extraParams: ArrayList<SampleLocalMediaFile> by lazy { arrayListOf() }

    /**
     * Adds an ORDER BY clause on the `date_modified` column.
     *
     * @param block Lambda receiving an OrderByBuilder DSL for specifying the sort order
     */
    fun orderByDateModified(block: OrderByBuilder.() -> Unit) {
        // Each call appends; clauses keep call order, so the first call is the primary sort key.
        orderByClauses.add(
            OrderByBuilder("date_modified", block).build()
        )
    }

    /**
     * Adds a single WHERE condition on [column] to the query, chained with [Chain.NONE].
     *
     * @param column The column the condition applies to
     * @param block Lambda receiving a WhereClauseBuilder DSL for building the single condition
     */
    fun addWhereClause(
        column: String,
        block: WhereClauseBuilder.() -> Unit
    ) {
        // Every condition is chained with NONE, so this builder never joins conditions with AND or
        // OR itself.
        val chain = Chain.NONE
        val whereClause = WhereClauseBuilder(column, chain, block).build()
        // A copy is stored so later changes to the built clause object do not reach the builder.
        whereClauses.add(WhereClause.Pair(chain, whereClause.copy()))
    }


    /**
     * Constructs the final [LocalMediaFileRequest] from the builder's accumulated state.
     * This method can be called multiple times - sequential calls will generate identical queries.
     *
     * @return A [LocalMediaFileRequest] holding copies of the builder's clauses
     */
    fun build(): LocalMediaFileRequest {
        // Clauses are copied again and lists snapshotted, so adding to the builder after build
        // never changes an earlier request.
        return LocalMediaFileRequest(
            null,
            uri,
            whereClauses.map { WhereClause.Pair(it.chain, it.clause.copy()) },
            orderByClauses.map { it.copy() },
            distinctColumns.toList(),
            extraParams.toList()
        )
    }

    /** Adds a single WHERE condition on [field], built by [whereClauseBuilder] (as [addWhereClause]). */
    fun where(field: String, whereClauseBuilder: (WhereClauseBuilder) -> Unit) {
        addWhereClause(field, whereClauseBuilder)
    }
}
