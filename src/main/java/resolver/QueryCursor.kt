package resolver

import android.content.ContentResolver
import android.database.Cursor
import com.galdafen.droid.common.database.query.ContentResolverQuery

/**
 * Runs [query] on this resolver: its columns (all of them when it names none), its selection with
 * the values bound as arguments, and its order.
 */
fun ContentResolver.queryCursor(query: ContentResolverQuery): Cursor? =
    query(
        query.uri,
        query.projections.takeIf { it.isNotEmpty() },
        query.selectionSql,
        query.selectionArgs,
        query.orderBySql
    )
