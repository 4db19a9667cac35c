// Stand-in for the consent SDK's minified process-wide component: the providers of its consent
// store, form manager and of the pieces a form graph is built from.
package app.tasks3

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import factories.InstanceFactory
import java.util.concurrent.Executors

class ConsentComponent private constructor(application: Application) {
    @JvmField
    val contextFactory = InstanceFactory(application)

    @JvmField
    val handlerProvider = CachedProvider.of(SourceOf { Handler(Looper.getMainLooper()) })

    @JvmField
    val executorProvider = CachedProvider.of(SourceOf { Executors.newSingleThreadExecutor() })

    @JvmField
    val defaultsFactory = DefaultsFactory(application)

    @JvmField
    val requestProvider = CachedProvider.of(SourceOf { defaultsFactory.packageName() })

    @JvmField
    val consentStoreProvider = CachedProvider.of(SourceOf { ConsentStore(application) })

    @JvmField
    val formManagerProvider = CachedProvider.of(SourceOf { FormManager(SourceOf { FormComponentBuilder(this) }) })

    private class SourceOf(private val make: () -> Any) : provide.InstanceSource {
        override fun get(): Any = make()
    }

    companion object {
        @Volatile
        private var instance: ConsentComponent? = null

        @JvmStatic
        fun from(context: Context): ConsentComponent = instance ?: synchronized(this) {
            instance ?: ConsentComponent(context.applicationContext as Application).also { instance = it }
        }
    }
}
