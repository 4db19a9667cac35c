package app.player.events

/** Hosts a playback fragment for an [owner] that keeps the playback analytics. */
class FragmentHost(@JvmField val owner: Owner) {
    /** The side that owns the analytics. */
    class Owner(@JvmField val analytics: Any?)
}
