package app.data.dao

import androidx.sqlite.SQLiteConnection
import project.Draft

/**
 * The write block of the project table: mode 1 inserts (or replaces) the project's row and returns
 * its row id; any other mode deletes the row of the project and returns null.
 */
class ProjectInfoBlock(
    private val owner: ProjectInfoDao,
    private val argument: Draft,
    private val mode: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        when (mode) {
            1 -> owner.insertAdapter.insertAndReturnId(connection, argument)
            else -> {
                owner.deleteAdapter.handle(connection, argument)
                null
            }
        }
}
