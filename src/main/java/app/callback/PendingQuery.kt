package app.callback

/** A query waiting for its source: the callback that gets its results. */
class PendingQuery(val handler: Any?)
