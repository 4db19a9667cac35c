// Stand-in for a minified helper class whose members the schema check and parcel writers call: putting
// a table's last column into its column map (returning a new foreign key set), joining message parts,
// and writing a present nullable int as its flag and value.
package com.google.android.gms.internal.play_billing

object s1_2 {
    /**
     * Puts [column] under [name] into [columns] and returns a new, empty foreign key set of the given
     * initial capacity.
     */
    @JvmStatic
    fun <K, V> r(columns: MutableMap<K, V>, name: K, column: V, capacity: Int): HashSet<Any> {
        columns[name] = column
        return HashSet(capacity)
    }

    /** Joins the four parts into one string, each part by its toString(). */
    @JvmStatic
    fun k(first: String?, second: Any?, third: String?, fourth: Any?): String =
        StringBuilder().append(first).append(second).append(third).append(fourth).toString()

    /** Writes [flag] and then [value]: a present nullable int behind its presence flag. */
    @JvmStatic
    fun x(out: android.os.Parcel, flag: Int, value: Int) {
        out.writeInt(flag)
        out.writeInt(value)
    }

    /** [prefix] followed by [value], as string concatenation does. */
    @JvmStatic
    fun h(value: Int, prefix: String): String = prefix + value
    /** Appends [first] then [second] to [builder] and returns the text. */
    @JvmStatic
    fun n(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()
}
