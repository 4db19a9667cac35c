/*
 * Rebuilds a ContentResolverQuery from a Parcel by reading fields in a fixed order: the Uri, then
 * three count-prefixed lists of select clauses, where pairs and order-by clauses. Each entry is
 * read with its clause type's own CREATOR, so this read order must match exactly the order in
 * which the query was written.
 */
package app.query

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.galdafen.droid.common.database.query.ContentResolverQuery
import com.galdafen.droid.common.database.query.clause.order.OrderByClause
import com.galdafen.droid.common.database.query.clause.select.SelectClause
import com.galdafen.droid.common.database.query.clause.where.WhereClause

class ContentResolverQueryCreator : Parcelable.Creator<ContentResolverQuery> {

    override fun createFromParcel(parcel: Parcel): ContentResolverQuery {
        val classloader = ContentResolverQuery::class.java.classLoader
        val uri = parcel.readParcelable<Uri>(classloader)

        // A count of zero yields an empty list, while a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        val selectCount = parcel.readInt()
        val select = ArrayList<SelectClause>(
            selectCount
        ).apply {
            repeat(selectCount) { add(SelectClause.CREATOR.createFromParcel(parcel)) }
        }

        val whereCount = parcel.readInt()
        val where = ArrayList<WhereClause.Pair>(
            whereCount
        ).apply {
            repeat(whereCount) { add(WhereClause.Pair.CREATOR.createFromParcel(parcel)) }
        }

        val orderCount = parcel.readInt()
        val order = ArrayList<OrderByClause>(
            orderCount
        ).apply {
            repeat(orderCount) { add(OrderByClause.CREATOR.createFromParcel(parcel)) }
        }

        return ContentResolverQuery(
            uri = uri,
            selectClause = select,
            whereClause = where,
            orderByClause = order
        )
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    override fun newArray(size: Int): Array<ContentResolverQuery?> =
        arrayOfNulls(size)
}
