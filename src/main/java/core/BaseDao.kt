package core

import app.query2.SqlQuery
import persistence.DatabaseCore

/**
 * The DAO of one project table: reads one row for a query, inserts (or replaces) a row, and deletes
 * the row of an entity, each through the table's own statements.
 */
abstract class BaseDao<T>(
    val tableName: String,
    roomDatabase: DatabaseCore,
) {
    /** Runs [query] and returns its first row as an entity. */
    abstract fun executeQuery(query: SqlQuery): T

    /** Inserts [entry], replacing the row of the same project, and returns the row id. */
    abstract fun insertRow(entry: T): Long?

    /** Deletes the row of [entry]'s project. */
    abstract fun onQueryFinished(entry: T)

    /** The first row of this table matching [condition] (an SQL WHERE clause), or null when none does. */
    fun findByQuery(condition: String): T? = executeQuery(SqlQuery("SELECT * FROM $tableName WHERE $condition", 2))

    /**
     * The version last given to this table's DAO through [setVersion], null until one is. The
     * project tables have no version column, so it is kept here and no row is read or written.
     */
    var version: Long? = null
        private set

    /** Sets this table's [version]. */
    fun setVersion(version: Long) {
        this.version = version
    }

    /** The row this table keeps for project [projectId] (bound as a parameter), or null when there is none. */
    fun findByProjectId(projectId: Long): T? =
        executeQuery(SqlQuery("SELECT * FROM $tableName WHERE project_id = ?", 2).apply { bindArgs = arrayOf(projectId) })
}
