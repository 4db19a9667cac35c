package tasks

import app.db.schema.EditorData
import app.db.schema.LiveDataAndValue
import app.livedata.NonNullLiveData
import project.ProjectDataType
import project.ScheduleEntry

/**
 * Reads the stored data of one project for the editor. Kind 1 (the only kind) loads, for each entry
 * of the editor's project data list, the row of project [projectId] from the table of the same
 * project data type, and adds it with its live data to [result]; a table without a row for the
 * project leaves that live data as it is. Runs on its own thread; the caller pushes the results.
 */
class ProjectLoadTask(
    val kind: Int,
    val projectId: Long,
    val editorData: EditorData,
    val result: MutableList<LiveDataAndValue>,
) : Runnable {

    override fun run() {
        require(kind == 1) { "Unknown project load kind $kind" }
        val database = editorData.editorViewModel.appDatabase
        val types = ProjectDataType.values()
        for ((index, entry) in editorData.projectDataList.withIndex()) {
            val dao = database.getDao<ScheduleEntry?>(types[index])
            val value = dao.findByProjectId(projectId) ?: continue
            @Suppress("UNCHECKED_CAST")
            result.add(LiveDataAndValue(entry as NonNullLiveData<ScheduleEntry>, value))
        }
    }
}
