package com.galdafen.droid.common.database.query.clause.params.comparison

import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.ListBooleanValue
import parcel.creators2.Comparison
import kotlinx.parcelize.Parcelize

/**
 * Where comparisons against a list of boolean values.
 */
@Keep
@Parcelize
data class ListBooleanComparison(
    override val operator: Operator,
    override val value: ListBooleanValue
) : Comparison(
    operator = operator,
    value = value
)
