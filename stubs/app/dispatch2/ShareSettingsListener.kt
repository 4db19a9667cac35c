// Stand-in for Media3's player control view track list (its TrackSelectionAdapter) as the first
// commit's track row click (ItemClickListener mode 0) reads it, under the name that click uses.
package app.dispatch2

/**
 * A track list of the player [controls]' settings window: [mode] 0 lists the audio tracks, whose
 * chosen label shows as the subtext of settings row 1.
 */
class ShareSettingsListener(@JvmField val mode: Int, @JvmField val controls: PlayerControls) {
    /** The controls whose settings rows show the chosen track. */
    val settingsView: PlayerControls get() = controls

    /** The controls whose settings window holds this list. */
    val controlView: PlayerControls get() = controls
}
