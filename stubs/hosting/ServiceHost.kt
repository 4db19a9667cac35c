// Stand-in for a minified service host: its lock and the listener told of updates.
package hosting

class ServiceHost(@JvmField val listener: Any?) {
    @JvmField
    val lock = Any()
}
