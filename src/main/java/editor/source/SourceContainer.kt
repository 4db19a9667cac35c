/*
 * Edit state that holds an ordered list of sources plus a current index. Equality and hashing look
 * only at sourceList, not at currentIndex or editState. copy builds an independent container, and
 * countSelected and frameCount walk every image of every source.
 */
package editor.source

import project.EditData
import project.EditKind
import kotlinx.parcelize.Parcelize

@Parcelize
class SourceContainer(
    val sourceList: MutableList<SourceData>,
) : EditData(
    editKind = EditKind.SOURCE_CONTAINER,
) {

    constructor() : this(
        sourceList = mutableListOf(),
    )

    var currentIndex: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    fun copy(): SourceContainer {
        val container = SourceContainer()
        // editState and currentIndex are carried over as they are, while each source goes through
        // deepCopy so image selection flags are not shared with the original.
        container.editState = editState
        sourceList.forEach {
            container.sourceList.add(it.deepCopy())
        }
        container.currentIndex = currentIndex
        return container
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SourceContainer) {
            return false
        }
        if (sourceList != other.sourceList) {
            return false
        }
        return true
    }

    /**
     * Each image is looked up by its identifier in its own source. If identifiers repeat, every
     * duplicate takes the flag of the first match.
     */
    fun countSelected(): Int {
        var numVisible = 0
        sourceList.forEach { source ->
            source.imageIdList.forEach {
                if (source.isImageSelected(imageId = it.identifier)) {
                    numVisible += 1
                }
            }
        }
        return numVisible
    }

    override fun hashCode(): Int {
        return sourceList.hashCode()
    }

    override fun toString(): String = "SourceContainer(sourceList=$sourceList)"

    /** The container's sources, as the frame screens name [sourceList]. */
    val sources: MutableList<SourceData>
        get() = sourceList

    /** How many images all sources hold together. */
    fun frameCount(): Int = sourceList.sumOf { it.imageIdList.size }
}
