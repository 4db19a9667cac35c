package app.sync

import android.os.Handler
import android.os.Looper
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds a Retrofit client (Retrofit 2's Builder under a dispatch name; [kind] is the role it was
 * made for): a base URL and the converter factories, in the order they are tried; callbacks run on
 * the main thread, as Retrofit runs them on Android.
 */
class RetrofitBuilder(val kind: Int) {
    private var baseUrl: String? = null

    val converterFactories: MutableList<Converter.Factory> = ArrayList()

    fun baseUrl(url: String): RetrofitBuilder {
        baseUrl = url
        return this
    }

    /** Throws when no base URL was set, as Retrofit's builder does. */
    fun build(): Retrofit {
        val builder = Retrofit.Builder().baseUrl(baseUrl ?: throw IllegalStateException("Base URL required."))
        converterFactories.forEach { builder.addConverterFactory(it) }
        val main = Handler(Looper.getMainLooper())
        builder.callbackExecutor { main.post(it) }
        return builder.build()
    }

    companion object {
        /** The app-wide snackbar queue, which the update prompt reaches through this dispatch name. */
        @JvmStatic
        fun getInstance(): app.snackbar.SnackbarQueue = app.snackbar.SnackbarQueue.instance
    }
}
