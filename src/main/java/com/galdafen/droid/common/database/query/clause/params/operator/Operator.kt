package com.galdafen.droid.common.database.query.clause.params.operator

import androidx.annotation.Keep

/**
 * Comparison operator of a where clause; [value] is its SQL text. Parcels carry the enum name.
 */
@Keep
enum class Operator(val value: String) {
    EQUAL("="),
    LIKE("LIKE"),
    NOT_LIKE("NOT LIKE"),
    BETWEEN("BETWEEN"),

    /**
     * NULL and NOT_NULL take no operand.
     */
    NULL("IS NULL"),
    NOT_NULL("IS NOT NULL");

    override fun toString(): String = value
}
