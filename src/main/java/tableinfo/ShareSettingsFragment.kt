package tableinfo

import androidx.room.util.TableInfo

/**
 * The shape of one table: its columns, foreign keys and indices. Two shapes are equal when Room's
 * table description finds them equal, which is how the schema check compares the expected table
 * with the one on disk.
 */
class ShareSettingsFragment(val info: TableInfo) {

    constructor(
        name: String,
        columns: Map<String, ExtrasWrapper>,
        foreignKeys: Set<*>,
        indices: Set<*>,
    ) : this(
        TableInfo(
            name,
            columns.mapValues { it.value.column },
            foreignKeys.map { it as TableInfo.ForeignKey }.toSet(),
            indices.map { it as TableInfo.Index }.toSet(),
        )
    )

    override fun equals(other: Any?): Boolean = other is ShareSettingsFragment && info == other.info

    override fun hashCode(): Int = info.hashCode()

    override fun toString(): String = info.toString()
}
