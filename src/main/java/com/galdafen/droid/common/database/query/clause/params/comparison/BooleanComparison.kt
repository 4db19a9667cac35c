package com.galdafen.droid.common.database.query.clause.params.comparison

import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.BooleanValue
import parcel.creators2.Comparison
import kotlinx.parcelize.Parcelize

/**
 * Where comparisons implementation for boolean values.
 */
@Keep
@Parcelize
data class BooleanComparison(
    override val operator: Operator,
    override val value: BooleanValue,
) : Comparison(
    operator = operator,
    value = value
)
