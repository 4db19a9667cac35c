/*
 * Matches an ImageData to a frame by equal identifier. FrameMoveCallback uses it to find images in
 * a source, and every mode gives the same test.
 */
package app.videoframes

import editor.source.FrameData
import editor.source.ImageData

internal class FrameFilter(
    val target: FrameData,
    val mode: Int
) : (ImageData) -> Boolean {

    override fun invoke(it: ImageData): Boolean {
        return when (mode) {
            0 -> it.identifier == target.identifier
            1 -> it.identifier == target.identifier
            2 -> it.identifier == target.identifier
            else -> it.identifier == target.identifier
        }
    }

}
