/*
 * Bridges Room's connection-based schema callbacks to members that take a DbConnection. The
 * version and both identity hashes go unchanged to the superclass. Each final override turns the
 * SQLiteConnection it receives into a DbConnection with DbConnection.of and calls the same-named
 * abstract member. A subclass therefore implements only the DbConnection forms. The class holds no
 * state of its own.
 */
package dbhelper

import R1.H_2
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import common.CheckResult
import sqlite.DbConnection

/**
 * Base of the schema callback: Room calls the connection-taking members, and each one hands the
 * connection on, as a [DbConnection], to the matching member the callback implements.
 */
abstract class OpenHelperDelegate(
    version: Int,
    identityHash: String,
    legacyIdentityHash: String,
) : H_2(version, identityHash, legacyIdentityHash) {

    abstract fun createAllTables(db: DbConnection)

    abstract fun dropAllTables(db: DbConnection)

    abstract fun onCreate(db: DbConnection)

    abstract fun onOpen(db: DbConnection)

    abstract fun onPreMigrate(db: DbConnection)

    abstract fun onPostMigrate(db: DbConnection)

    abstract fun onValidateSchema(db: DbConnection): CheckResult

    /**
     * final stops subclasses from replacing the bridge. The DbConnection overload is chosen by its
     * parameter type.
     */
    final override fun createAllTables(connection: SQLiteConnection) = createAllTables(DbConnection.of(connection))

    final override fun dropAllTables(connection: SQLiteConnection) = dropAllTables(DbConnection.of(connection))

    final override fun onCreate(connection: SQLiteConnection) = onCreate(DbConnection.of(connection))

    final override fun onOpen(connection: SQLiteConnection) = onOpen(DbConnection.of(connection))

    final override fun onPreMigrate(connection: SQLiteConnection) = onPreMigrate(DbConnection.of(connection))

    final override fun onPostMigrate(connection: SQLiteConnection) = onPostMigrate(DbConnection.of(connection))

    /**
     * Schema validation runs on the subclass's form. Its CheckResult is copied into Room's
     * ValidationResult field by field, isValid and expectedFoundMsg, with nothing else added.
     */
    final override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val result = onValidateSchema(DbConnection.of(connection))
        return RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg)
    }
}
