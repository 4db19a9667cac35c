// Stand-in for the renamed Media3 player as the player controls use it: the wrapped Player, with
// its track selection parameters read and applied under shorter names.
package engine

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

class PlaybackEngine(player: Player) : ForwardingPlayer(player) {
    fun currentSelectionParameters(): TrackSelectionParameters = trackSelectionParameters

    fun applySelectionParameters(parameters: TrackSelectionParameters) {
        trackSelectionParameters = parameters
    }
}
