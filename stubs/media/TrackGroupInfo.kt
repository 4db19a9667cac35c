// Stand-in for Media3's track group of the current tracks (androidx.media3.common.Tracks.Group, whose
// arrays are private) under another name: the group's formats and which of them are selected.
package media

import androidx.media3.common.Tracks

class TrackGroupInfo(val trackGroup: Formats, val selected: BooleanArray, val type: Int) {
    /** The formats of one track group. */
    class Formats(val formats: Array<Format>)

    val length: Int get() = selected.size

    companion object {
        @JvmStatic
        fun of(group: Tracks.Group): TrackGroupInfo = TrackGroupInfo(
            Formats(Array(group.length) { group.getTrackFormat(it) }),
            BooleanArray(group.length) { group.isTrackSelected(it) },
            group.type,
        )
    }
}
