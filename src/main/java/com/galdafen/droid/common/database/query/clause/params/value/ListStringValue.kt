package com.galdafen.droid.common.database.query.clause.params.value

import parcel.creators2.MultiParcelCreator

import queryvalues.ValueBase

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * list of string for comparing value in `in` operator
 *
 * @property prefix prefix for the `sql` and `selectionSql` properties i.e `DISTINCT()`
 * @property postfix postfix for the `sql` and `selectionSql` properties i.e  `ASC`
 * @see Parcelable
 */
@Keep
data class ListStringValue(
    override val value: List<String>,
    override val prefix: String? = null,
    override val postfix: String? = null
) : ValueBase<List<String>>(value, prefix, postfix) {

    /**
     * The whole placeholder list is blanked out here, so this text keeps only the separators.
     */
    override val sql by lazy {
        selectionSql.format()
            .replace("?", "")
            .replace("'", "")
    }

    override val selectionSql by lazy {
        // Builds one placeholder per element, e.g. three values give "?, ?, ?". An empty list
        // gives no placeholders.
        val s = value.map { "?" }
        s.joinToString(", ", prefix ?: "", postfix ?: "")
            .format()
    }

    /**
     * The arguments are passed in list order, so they line up with the placeholders from
     * selectionSql.
     */
    override val selectionArgs: List<String> by lazy {
        value
    }

    override fun toString(): String {
        return sql
    }

    override fun describeContents(): Int = 0

    /**
     * The write order (list, prefix, postfix) must stay in step with the read order of CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(value)
        out.writeString(prefix)
        out.writeString(postfix)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ListStringValue> =
            MultiParcelCreator(8) as Parcelable.Creator<ListStringValue>
    }
}
