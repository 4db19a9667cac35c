package com.galdafen.droid.common.database.query.clause.params.comparison

import androidx.annotation.Keep
import com.galdafen.droid.common.database.query.clause.params.operator.Operator
import com.galdafen.droid.common.database.query.clause.params.value.RawValue
import parcel.creators2.Comparison
import kotlinx.parcelize.Parcelize

/**
 * Where clause comparison against a raw value.
 */
@Keep
@Parcelize
data class RawComparison(
    override val operator: Operator,
    override val value: RawValue
) : Comparison(
    operator = operator,
    value = value
)
