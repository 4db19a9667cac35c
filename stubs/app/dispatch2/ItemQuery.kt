// Stand-in for Media3's player control view track row (its TrackInformation) as the first commit's
// track row click (ItemClickListener mode 0) reads it, under the name that click uses.
package app.dispatch2

import androidx.media3.common.Tracks

/** One row of a track list: the track [trackIndex] of the group [trackInfo], shown as [label]. */
class ItemQuery(@JvmField val trackInfo: TrackInfo, @JvmField val trackIndex: Int, @JvmField val label: String) {

    /** The group [groupIndex] of the player's current [tracks]. */
    class TrackInfo(@JvmField val tracks: Tracks, @JvmField val groupIndex: Int) {
        val group: Tracks.Group get() = tracks.groups[groupIndex]
    }
}
