package com.galdafen.droid.common.database.query.clause.params.value

import parcel.creators2.MultiParcelCreator

import queryvalues.ValueBase

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * value for comparing number
 *
 * @property prefix prefix for the `sql` and `selectionSql` properties i.e `DISTINCT()`
 * @property postfix postfix for the `sql` and `selectionSql` properties i.e  `ASC`
 * @see Parcelable
 */
@Keep
data class NumberValue(
    override val value: Number,
    override val prefix: String? = null,
    override val postfix: String? = null
) : ValueBase<Number>(value, prefix, postfix) {
    /**
     * Inlines the number's toString(), e.g. 3.5 becomes "3.5", and strips any apostrophes.
     */
    override val sql by lazy {
        selectionSql.format()
            .replace("?", "$value")
            .replace("'", "")
    }

    override val selectionSql by lazy {
        "?".format()
    }
    /**
     * A single argument, so it binds to the one placeholder in selectionSql.
     */
    override val selectionArgs: List<String> by lazy {
        listOf(value.toString())
    }

    override fun describeContents(): Int = 0

    /**
     * The boxed Number is written as a Serializable. The order (value, prefix, postfix) must match
     * what CREATOR reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(value)
        out.writeString(prefix)
        out.writeString(postfix)
    }

    override fun toString(): String {
        return sql
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<NumberValue> =
            MultiParcelCreator(9) as Parcelable.Creator<NumberValue>
    }
}
