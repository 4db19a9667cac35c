package app.ui

import androidx.recyclerview.widget.DiffUtil
import app.db.schema.ProjectAndSourceData
import com.galdafen.droid.picker.provider.media.Media
import editor.source.SourceData

/**
 * callbackType picks the element type: 0 compares OnImageLoadingListener, 1 ProjectAndSourceData,
 * any other value Media. A list holding another type fails with ClassCastException.
 */
class ItemDiffCallback(
    val callbackType: Int,
) : DiffUtil.ItemCallback<Any>() {
    /**
     * Called to check whether two objects represent the same item.
     *
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     *
     * @see #areContentsTheSame
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean =
        when (callbackType) {
            0 -> {
                oldItem as OnImageLoadingListener
                oldItem.id == (newItem as OnImageLoadingListener).id
            }

            1 -> {
                // Projects match on projectData.projectId alone, so an edited project keeps its row and
                // only its contents are rebound.
                oldItem as ProjectAndSourceData
                newItem as ProjectAndSourceData
                oldItem.projectData.projectId == newItem.projectData.projectId
            }

            else -> {
                oldItem as Media
                oldItem.id == (newItem as Media).id
            }
        }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean =
        when (callbackType) {
            0 -> {
                oldItem as OnImageLoadingListener
                oldItem == newItem as OnImageLoadingListener
            }

            1 -> {
                oldItem as ProjectAndSourceData
                newItem as ProjectAndSourceData
                // old project and new project has items and both are identical
                hasItems(oldItem) && hasItems(newItem) && oldItem == newItem
            }

            else -> {
                oldItem as Media
                oldItem == newItem as Media
            }
        }

    companion object {
        /**
         * True only when the container has a first source and that first SourceData has image ids;
         * later sources are not checked.
         */
        @JvmStatic
        fun hasItems(item: ProjectAndSourceData): Boolean =
            item
                .sourceContainer.sourceList
                .isNotEmpty() &&
                (item.sourceContainer.sourceList[0] as SourceData)
                    .imageIdList
                    .isNotEmpty()
    }
}
