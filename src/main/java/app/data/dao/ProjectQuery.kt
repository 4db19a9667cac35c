package app.data.dao

import app.db.schema.ProjectAndSourceData
import collection.LongKeyMap
import dbcall.DbCalls
import editor.source.SourceContainer
import java.util.concurrent.Callable
import project.Draft

/**
 * A read of the project table through [dao], run again by the live query whenever its tables change;
 * [kind] tells which: 0, every saved project with its source container, the most recently changed
 * first (a project with no stored sources gets an empty container).
 */
class ProjectQuery(private val dao: ProjectInfoDao, private val kind: Int) : Callable<List<ProjectAndSourceData>> {

    override fun call(): List<ProjectAndSourceData> = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            DbCalls.perform(dao.database, true, true) { connection ->
                val statement = connection.prepare("SELECT * FROM `project_info`")
                try {
                    val projects = ArrayList<Draft>()
                    val containers = LongKeyMap<SourceContainer>()
                    while (statement.step()) {
                        val project = ProjectInfoDao.readProjectInfo(statement)
                        projects.add(project)
                        project.id?.let { containers.put(null, it) }
                    }
                    dao.loadSourceContainers(connection, containers)
                    projects.sortedByDescending { it.modifiedAt }.map { project ->
                        val index = project.id?.let { containers.indexOfKey(it) } ?: -1
                        val container = if (index >= 0) containers.valueAt(index) else null
                        ProjectAndSourceData(project, container ?: SourceContainer())
                    }
                } finally {
                    statement.close()
                }
            } as List<ProjectAndSourceData>
        }
        else -> throw IllegalArgumentException("Unknown project query $kind")
    }
}
