// Stand-ins for OkHttp's connection planning roles under minified names (connection.*): the routes
// that failed lately, and the pool that plans connections with its settings.
package connection

import pooling.PoolSettings
import tasks.TaskScheduler

/** Routes that failed lately, tried last. */
class RouteRegistry {
    @JvmField
    val failedRoutes = LinkedHashSet<String>()
}

class PoolDelegate(@JvmField val scheduler: TaskScheduler, @JvmField val settings: PoolSettings)
