package app.dispatch2

/** The track lists of the player's settings window, for the player [controls]. */
class TrackOptionsAdapter(@JvmField val controls: PlayerControls)
