package parcel.creators2

import android.os.Parcelable
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import queryvalues.ValueBase

/**
 * An operator and the value it compares a column with, e.g. "LIKE %cat%"; NULL and NOT_NULL
 * take no operand.
 */
abstract class Comparison(
    open val operator: Operator,
    open val value: ValueBase<*>,
) : Parcelable {

    final override fun toString(): String =
        if (operator == Operator.NULL || operator == Operator.NOT_NULL) {
            operator.value
        } else {
            "${operator.value} ${value.sql}"
        }
}
