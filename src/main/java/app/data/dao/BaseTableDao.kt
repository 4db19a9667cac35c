/*
 * Abstract base for table DAOs over ScheduleEntry subtypes; forwards the table name and database
 * to the helper.
 */
package app.data.dao

import core.BaseDao as AbstractHelper
import project.ScheduleEntry
import persistence.DatabaseCore

abstract class BaseTableDao<T : ScheduleEntry>(
    tableName: String,
    roomDatabase: DatabaseCore,
) : AbstractHelper<T>(tableName, roomDatabase)
