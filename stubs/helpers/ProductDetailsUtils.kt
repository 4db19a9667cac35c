// Stand-in for androidx.datastore's preference store factory (PreferenceDataStoreFactory.create)
// under another name: builds the store handle for a corruption handler, migrations, a scope and
// the function that produces the store's file.
package helpers

import coroutine.WorkScope
import serialization.StoreSerializer
import storage.DataStoreHandle

object ProductDetailsUtils {
    @JvmStatic
    fun createDataStore(
        serializer: StoreSerializer?,
        migrations: List<Any?>,
        scope: WorkScope,
        produceFile: kotlin.jvm.functions.Function0<*>,
    ): DataStoreHandle = DataStoreHandle(serializer, migrations, scope) { produceFile.invoke() }
}
