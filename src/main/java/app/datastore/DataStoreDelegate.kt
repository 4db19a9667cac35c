/*
 * A property delegate that creates one DataStoreHandle on first read and returns that same handle
 * afterwards. Double-checked locking ensures that concurrent first reads build it only once.
 */
package app.datastore

import android.content.Context
import app.dispatch3.DispatchLambda
import helpers.ProductDetailsUtils
import reflection.PropertyReference
import coroutine.WorkScope
import serialization.StoreSerializer
import storage.DataStoreHandle

class DataStoreDelegate(
    val name: String,
    private val serializer: StoreSerializer?,
    private val produceMigrations: (Context) -> List<Any?>,
    private val scope: WorkScope,
) {
    /**
     * Volatile lets the unlocked fast path see a handle that another thread has published.
     */
    @Volatile
    private var instance: DataStoreHandle? = null
    private val lock = Any()
    operator fun getValue(thisRef: Context, property: PropertyReference): DataStoreHandle {
        val cached = instance
        if (cached != null) {
            return cached
        }
        return synchronized(lock) {
            if (instance == null) {
                // Migrations and the dispatch lambda receive the application context rather than
                // the caller's context.
                val app = thisRef.applicationContext
                instance = ProductDetailsUtils.createDataStore(
                    serializer,
                    produceMigrations(app),
                    scope,
                    DispatchLambda(25, app, this)
                )
            }
            instance!!
        }
    }
}
