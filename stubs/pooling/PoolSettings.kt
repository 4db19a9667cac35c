// Stand-in for OkHttp's route planner settings under a minified name (pooling.PoolSettings): the
// connect, read and write timeouts and ping interval (ms), whether to retry on failure and to
// try fast fallback, and the failed-route registry.
package pooling

import connection.RouteRegistry
import tasks.TaskScheduler

class PoolSettings(
    @JvmField val scheduler: TaskScheduler,
    @JvmField val connectTimeoutMillis: Int,
    @JvmField val readTimeoutMillis: Int,
    @JvmField val writeTimeoutMillis: Int,
    @JvmField val pingIntervalMillis: Int,
    @JvmField val retryOnConnectionFailure: Boolean,
    @JvmField val fastFallback: Boolean,
    @JvmField val routes: RouteRegistry,
)
