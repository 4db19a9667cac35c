package com.galdafen.droid.common.database.query.clause.params.comparison

import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.ListStringValue
import parcel.creators2.Comparison
import kotlinx.parcelize.Parcelize

/**
 * Where comparisons against a list of string values.
 */
@Keep
@Parcelize
data class ListStringComparison(
    override val operator: Operator,
    override val value: ListStringValue
) : Comparison(
    operator = operator,
    value = value
)
