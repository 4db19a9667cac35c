package queryvalues

import android.os.Parcelable

/**
 * Value side of a where comparison: [sql] has the value written inline, [selectionSql] has
 * placeholders and [selectionArgs] the arguments that fill them, in placeholder order.
 */
abstract class ValueBase<T>(
    open val value: T,
    open val prefix: String?,
    open val postfix: String?,
) : Parcelable {
    abstract val sql: String
    abstract val selectionSql: String
    abstract val selectionArgs: List<String>
}
