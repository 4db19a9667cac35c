/*
 * Keeps one Room database for the whole process, named "project_database" and opened on first
 * request, and routes each ProjectDataType to the DAO that stores it. Callers first get the
 * database through getInstance or getDatabase and then ask getDao for a type, receiving that DAO
 * cast unchecked to BaseDao of whatever element type they expect.
 */
package com.galdafen.droid.gifmaker.data.projectDB

import R1.C_2
import android.content.Context
import androidx.room.Room
import core.BaseDao
import app.data.dao.AdjustmentDao
import app.data.dao.BackgroundDao
import app.data.dao.BorderDao
import app.data.dao.CanvasDataDao
import app.data.dao.CropDataDao
import app.data.dao.DirectionDao
import app.data.dao.FilterDao
import app.data.dao.FpsDataDao
import app.data.dao.ProjectInfoDao
import app.data.dao.RotateFlipDao
import app.data.dao.SourceContainerDao
import app.data.dao.StickerDao
import app.data.dao.TrimDao
import project.ProjectDataType

abstract class AppDatabase : C_2() {
    companion object {
        @Volatile
        var instance: AppDatabase? = null

        /** The app's one project database, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a database; applicationContext keeps the instance
                // from holding on to an activity.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "project_database")
                    .build()
                    .also { instance = it }
            }

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase = getInstance(context)
    }

    /**
     * The cast is not checked against T, so asking for the wrong element type fails later, where
     * the DAO is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getDao(type: ProjectDataType) : BaseDao<T> {
        // This when has no else branch, so a new ProjectDataType entry will not compile until it
        // gets a branch here.
        val dao = when (type) {
            ProjectDataType.MAIN_PROJECT -> mainProjectDao
            ProjectDataType.SOURCE_CONTAINER -> sourceContainerDao
            ProjectDataType.FPS -> fpsDao
            ProjectDataType.DIRECTION -> directionDao
            ProjectDataType.ROTATE -> rotateDao
            ProjectDataType.ADJUSTMENT -> adjustmentDao
            ProjectDataType.FILTER -> filterDao
            ProjectDataType.BACKGROUND -> backgroundDao
            ProjectDataType.CANVAS -> canvasDao
            ProjectDataType.CROP -> cropDao
            ProjectDataType.BORDER -> borderDao
            ProjectDataType.STICKER -> stickerDao
            ProjectDataType.TRIM -> trimDao
        }
        return dao as BaseDao<T>
    }

    abstract val mainProjectDao: ProjectInfoDao
    abstract val sourceContainerDao: SourceContainerDao
    abstract val fpsDao: FpsDataDao
    abstract val directionDao: DirectionDao
    abstract val rotateDao: RotateFlipDao
    abstract val adjustmentDao: AdjustmentDao
    abstract val filterDao: FilterDao
    abstract val backgroundDao: BackgroundDao
    abstract val canvasDao: CanvasDataDao
    abstract val cropDao: CropDataDao
    abstract val borderDao: BorderDao
    abstract val stickerDao: StickerDao
    abstract val trimDao: TrimDao
}
