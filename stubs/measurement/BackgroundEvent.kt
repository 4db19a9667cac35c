// Stand-in for Play measurement's minified event of the app going to the background.
package measurement

class BackgroundEvent(
    @JvmField val parent: ActivityTracker.Listener,
    @JvmField val timestampMillis: Long,
    @JvmField val elapsedMillis: Long
)
