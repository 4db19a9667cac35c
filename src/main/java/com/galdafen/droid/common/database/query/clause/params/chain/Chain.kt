package com.galdafen.droid.common.database.query.clause.params.chain

import androidx.annotation.Keep

/**
 * Chain that joins two conditions together in SQL.
 */
@Keep
enum class Chain(
    val sql: String,
) {

    /**
     * And chain SQL string representation.
     */
    AND("AND"),

    /**
     * Or chain SQL string representation.
     */
    OR("OR"),

    /**
     * No chain.
     */
    NONE("")
    /**
     * NONE maps to an empty string, so toString() contributes nothing when no chain joins two
     * conditions.
     */
    ;

    /**
     * Gets this object string representation.
     *
     * @return The object string representation.
     */
    override fun toString(): String = sql
}
