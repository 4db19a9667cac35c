package com.galdafen.droid.common.database.query.clause.params.comparison

import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.EmptyValue
import parcel.creators2.Comparison
import kotlinx.parcelize.Parcelize

/**
 * Where clause comparison that carries no search value.
 */
@Keep
@Parcelize
data class EmptyComparison(
    override val operator: Operator
) : Comparison(
    operator = operator,
    value = EmptyValue()
)
