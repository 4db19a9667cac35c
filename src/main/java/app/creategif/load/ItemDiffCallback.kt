package app.creategif.load

import androidx.recyclerview.widget.DiffUtil
import app.db.schema.ProjectAndSourceData

/**
 * Tells saved projects apart by project id; a project whose last change time or sources differ is
 * drawn again. [kind] is the caller's dispatch code.
 */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<ProjectAndSourceData>() {
    override fun areItemsTheSame(oldItem: ProjectAndSourceData, newItem: ProjectAndSourceData): Boolean =
        oldItem.projectData.projectId == newItem.projectData.projectId

    override fun areContentsTheSame(oldItem: ProjectAndSourceData, newItem: ProjectAndSourceData): Boolean =
        oldItem.projectData.modifiedAt == newItem.projectData.modifiedAt &&
            oldItem.sourceContainer.sourceList == newItem.sourceContainer.sourceList
}
