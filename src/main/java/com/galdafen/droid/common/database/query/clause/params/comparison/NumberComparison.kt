package com.galdafen.droid.common.database.query.clause.params.comparison

import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.NumberValue
import parcel.creators2.Comparison
import kotlinx.parcelize.Parcelize

/**
 * Where clause comparison against a number value, extending
 * the [Comparison] class.
 */
@Keep
@Parcelize
data class NumberComparison(
    override val operator: Operator,
    override val value: NumberValue
) : Comparison(
    operator = operator,
    value = value
)
