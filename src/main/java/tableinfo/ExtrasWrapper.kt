package tableinfo

import androidx.room.util.TableInfo

/**
 * One column of a table as the schema describes it: its primary key position (0 when it is not part
 * of the key), where the description came from, name, SQL type, default value and NOT NULL flag.
 */
class ExtrasWrapper(
    primaryKeyPosition: Int,
    createdFrom: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
) {
    val column: TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

    override fun equals(other: Any?): Boolean = other is ExtrasWrapper && column == other.column

    override fun hashCode(): Int = column.hashCode()

    override fun toString(): String = column.toString()
}
