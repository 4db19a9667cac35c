package columns

import android.os.Parcelable

/**
 * One entry of a select list: a column or a function over a column, with its SQL text.
 */
interface SelectColumn : Parcelable {
    val sql: String
}
