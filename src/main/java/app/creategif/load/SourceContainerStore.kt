package app.creategif.load

import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import editor.source.SourceContainer

/**
 * Stores this source container in [database] as its project's row of the source table, replacing the
 * row the project had; returns the row id.
 */
fun SourceContainer.update(database: AppDatabase): Long? = database.sourceContainerDao.insertRow(this)
