package com.galdafen.droid.picker.provider.vendor.local.data.collection.param

import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.where.WhereClause
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.LocalMediaFileOrder
import kotlinx.parcelize.Parcelize

/**
 * What a virtual collection shows: the where clauses its files match and, when it has one, the
 * order they come in.
 */
@Keep
@Parcelize
data class VirtualQuery(
    val whereClause: List<WhereClause.Pair>,
    val orderBy: OrderBy?,
) : Parcelable {

    @Keep
    @Parcelize
    data class OrderBy(
        val order: LocalMediaFileOrder,
        val ascending: Boolean,
    ) : Parcelable
}
