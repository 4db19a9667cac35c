package app.dispatch2

import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import project.ScheduleEntry

/** Files this piece of project data under the project [id] (null: not saved yet). */
internal fun ScheduleEntry.setProjectId(id: Long?) {
    projectId = id
}

/** Inserts this piece into its kind's table of [database], replacing the project's row; returns the row id. */
internal fun ScheduleEntry.insert(database: AppDatabase): Long? =
    database.getDao<ScheduleEntry>(editKind).insertRow(this)
