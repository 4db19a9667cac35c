package app.player.events

/** The player's internal side as posted tasks reach it: the [listener] it reports to. */
class PlayerInternals(@JvmField val listener: Any?)
