/*
 * Serves the saved-projects screen from the project database. Deletions run as background
 * coroutines in viewModelScope, and allProjectAndSourceData supplies live data that reruns the
 * project query when either watched table changes.
 */
package com.galdafen.droid.gifmaker.creategif.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import persistence.DatabaseCore
import core.LiveDataImpl
import app.data.dao.ProjectInfoDao
import app.data.dao.ProjectQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import load.DeleteFolderCoroutine
import load.DeleteGifCoroutine
import project.EditKind
import project.ScheduleEntry

class SavedViewModel(val appDatabase: AppDatabase) : ViewModel() {

    private fun ioDispatcher(block: suspend CoroutineScope.() -> Unit): Job {
        // viewModelScope cancels these jobs when the view model is cleared.
        return viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, block)
    }

    internal suspend fun <T> mainDispatcher(block: suspend CoroutineScope.() -> T): T {
        // Suspends the caller and returns the block's result computed on the main thread.
        return withContext(Dispatchers.Main, block)
    }

    fun <T : ScheduleEntry> deleteSavedGif(gifInfo: T, projectFolderPath: String?) {
        // The two deletions are separate jobs with no ordering between them.
        ioDispatcher(DeleteGifCoroutine(this, gifInfo))
        ioDispatcher(DeleteFolderCoroutine(projectFolderPath))
    }

    /**
     * Each read of this property builds a new LiveData with its own query.
     */
    val allProjectAndSourceData: LiveData<*>
        get() {
            val dao = appDatabase.getDao<Any?>(EditKind.MAIN_PROJECT) as ProjectInfoDao
            val tracker = dao.database.getTableTracker()
            val tableNames = arrayOf("source_container", "project_info")
            val computeFunction = ProjectQuery(dao, 0)
            tracker.implementation.validateTableNames(tableNames)
            val container = tracker.liveDataContainer
            // Live data that re-runs the query whenever one of the tables changes
            return LiveDataImpl(container.database as DatabaseCore, container, tableNames, computeFunction)
        }
}
