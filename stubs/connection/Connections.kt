// Stand-ins for OkHttp's connection planning roles under minified names (connection.*): the routes
// that failed lately, and the pool that plans connections with its settings.
package connection

import pooling.PoolSettings
import tasks.TaskScheduler

/** Routes that failed lately, tried last. */
class RouteRegistry {
    private val failed = LinkedHashSet<String>()

    @Synchronized
    fun failed(route: String) {
        failed.add(route)
    }

    @Synchronized
    fun connected(route: String) {
        failed.remove(route)
    }

    @Synchronized
    fun shouldPostpone(route: String): Boolean = route in failed
}

class PoolDelegate(@JvmField val scheduler: TaskScheduler, @JvmField val settings: PoolSettings)
