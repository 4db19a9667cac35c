package com.galdafen.droid.common.database.query.clause.params.value

import parcel.creators2.MultiParcelCreator

import queryvalues.ValueBase

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * value for comparing string
 *
 * @property prefix prefix for the `sql` and `selectionSql` properties i.e `DISTINCT()`
 * @property postfix postfix for the `sql` and `selectionSql` properties i.e  `ASC`
 * @see Parcelable
 */
@Keep
data class StringValue(
    override val value: String,
    override val prefix: String? = null,
    override val postfix: String? = null
) : ValueBase<String>(value, prefix, postfix) {


    /**
     * Substitutes the value into the placeholder, then removes every apostrophe, e.g.
     * "O'Neil" becomes "ONeil".
     */
    override val sql by lazy {
        selectionSql.format()
            .replace("?", value)
            .replace("'", "")
    }

    /**
     * A bare placeholder: a quoted '?' would be a string literal that no argument binds to.
     */
    override val selectionSql by lazy {
        "?".format()
    }

    /**
     * A single argument that pairs with the one placeholder in selectionSql; prefix and postfix
     * wrap the value, e.g. "%" on both sides makes a LIKE match any text containing it.
     */
    override val selectionArgs: List<String> by lazy {
        listOf("${prefix.orEmpty()}$value${postfix.orEmpty()}")
    }

    override fun describeContents(): Int = 0

    /**
     * The write order (value, prefix, postfix) must stay in step with what CREATOR reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(prefix)
        out.writeString(postfix)
    }

    override fun toString(): String {
        return sql
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StringValue> =
            MultiParcelCreator(11) as Parcelable.Creator<StringValue>
    }
}
