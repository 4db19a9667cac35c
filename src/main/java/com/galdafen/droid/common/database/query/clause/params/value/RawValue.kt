package com.galdafen.droid.common.database.query.clause.params.value

import parcel.creators2.MultiParcelCreator

import queryvalues.ValueBase

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * raw string value i.e limit value
 * @see Parcelable
 * @property value param the value
 * @property prefix prefix for the `sql` and `selectionSql` properties i.e `DISTINCT()`
 * @property postfix postfix for the `sql` and `selectionSql` properties i.e  `ASC`
 */
@Keep
data class RawValue(
    override val value: String,
    override val prefix: String? = null,
    override val postfix: String? = null
) : ValueBase<String>(value, prefix, postfix) {
    /**
     * The value is wrapped in quotes and then every apostrophe is removed, including any inside
     * the value, e.g. "it's" becomes "its".
     */
    override val sql by lazy {
        selectionSql.format()
            .replace("?", "'$value'")
            .replace("'", "")
    }

    /**
     * A bare placeholder: the argument binding supplies the quoting.
     */
    override val selectionSql by lazy {
        "?".format()
    }

    override val selectionArgs: List<String> by lazy {
        listOf(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (value, prefix, postfix) must match the read order of CREATOR.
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
        val CREATOR: Parcelable.Creator<RawValue> =
            MultiParcelCreator(10) as Parcelable.Creator<RawValue>
    }
}
