package com.galdafen.droid.common.database.query.clause.params.comparison

import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.ListNumberValue
import parcel.creators2.Comparison
import kotlinx.parcelize.Parcelize

/**
 * Where comparisons against a list of number values.
 */
@Keep
@Parcelize
data class ListNumberComparison(
    override val operator: Operator,
    override val value: ListNumberValue
) : Comparison(
    operator = operator,
    value = value
)
