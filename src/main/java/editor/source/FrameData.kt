/*
 * Holds one frame's identifier, image index, source index, selection flag and type. Two instances
 * are equal only when all five fields match, and hashCode folds in the same five fields.
 */
package editor.source

class FrameData(val identifier: String, val imageIndex: Int, val srcIndex: Int, var selected: Boolean, val type: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FrameData) {
            return false
        }
        if (identifier != other.identifier) {
            return false
        }
        if (imageIndex != other.imageIndex) {
            return false
        }
        if (srcIndex != other.srcIndex) {
            return false
        }
        if (selected != other.selected) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return true
    }

    /**
     * Each step multiplies by 31 before adding the next field, and selected contributes 1231 or
     * 1237. Objects that equals treats as the same therefore always get the same hash.
     */
    override fun hashCode(): Int =
        (((identifier.hashCode() * 31 + imageIndex) * 31 + srcIndex) * 31 + if (selected) {
            1231
        } else {
            1237
        }) * 31 + type

    override fun toString(): String =
        "FrameData(identifier=$identifier, imageIndex=$imageIndex, srcIndex=$srcIndex, isSelected=$selected, type=$type)"
}
