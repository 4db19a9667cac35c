/*
 * Background WorkManager job that deletes stored frame image files of main projects left
 * unmodified for over a week, but only while hasRecentTask finds no task of this app. doWork loads
 * every main project from the database and walks each project's sources. For each qualifying
 * source it deletes frame files in the project's input frames folder, marks the source as deleted
 * and writes the source container back. hasRecentTask is checked again before each project and
 * each source, so cleanup stops partway once the app is in use.
 */
package com.galdafen.droid.gifmaker.application

import android.app.ActivityManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import app.data.dao.ProjectInfoDao
import app.creategif.load.update
import project.EditKind
import java.io.File

class LeastUsedDraftHandlingWorker(
    context: Context,
    workerParams: WorkerParameters
):Worker(context,workerParams) {
    /**
     * True if any of the app's tasks has a base intent whose component is in this package; a null
     * taskInfo or component counts as no match.
     */
    fun hasRecentTask(): Boolean {
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val currentPackage = applicationContext.packageName
        return activityManager.appTasks.any { task ->
            task.taskInfo?.let { it.baseIntent.component?.packageName } == currentPackage
        }
    }

    override fun doWork(): Result {

        if (hasRecentTask())return Result.success()
        val projectDB = AppDatabase.getInstance(applicationContext)
        val projects = (projectDB.getDao<Any?>(EditKind.MAIN_PROJECT) as ProjectInfoDao).getAllMainProject()
        // 7*24*60*60*1000 = 604,800,000 ms, computed as a Double, so the cutoff time is a Double
        // too.
        val oneWeekInMillis = 7 * 24 * 60 * 60 * 1000.0
        val time = System.currentTimeMillis() - oneWeekInMillis
        for (projectData in projects) {
            //stop as soon as the app is in use again
            if(hasRecentTask()) break
            val project = projectData.projectData
            val sourceContainer = projectData.sourceContainer
            val mainImageDirectory = File(project.inputFramesFolderPath)
            //only apply to projects not modified within the last week
            if ((project.modifiedAt?.time ?: Long.MAX_VALUE) < time){
                var isSourceContainerChanged = false
                for (source in sourceContainer.sourceList) {
                    //stop as soon as the app is in use again
                    if(hasRecentTask()) break
                    val frameList = source.initialImages
                    // isFrameDeleted keeps later runs from deleting the same source's frames
                    // again.
                    if(source.isFrameDeletable && !source.isFrameDeleted && frameList!=null){
                        val frameIds = IntArray(frameList.size){index-> frameList[index].imageId}
                        // Frame files are named by image id in decimal, so id 42 maps to file
                        // "42".
                        val frameFileNames = Array(frameIds.size){index->frameIds[index].toString() }
                        for (frameFileName in frameFileNames){
                            val imageFile = File(mainImageDirectory,frameFileName)
                            imageFile.delete()
                        }
                        // The flag is set even if some deletions returned false.
                        source.isFrameDeleted = true
                        isSourceContainerChanged=true
                    }
                }
                // The container is written once per project, after all its sources are handled.
                if(isSourceContainerChanged){
                    try {
                        sourceContainer.update(projectDB)
                    }catch (e:Exception){

                    }
                }
            }
        }
        // Success is reported even when the loop stopped early.
        return Result.success()
    }
}
