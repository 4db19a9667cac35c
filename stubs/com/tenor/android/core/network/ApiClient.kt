// Stand-in for com.tenor.android.core.network.ApiClient of Tenor's Android SDK (not served here): the
// shared Tenor client, made once from the builder given at init, and the service ids every request
// carries (the API key and the device locale).
package com.tenor.android.core.network

import android.content.Context
import java.util.Locale

object ApiClient {
    @Volatile
    private var builder: ApiService.Builder<IApiClient>? = null

    @Volatile
    private var client: IApiClient? = null

    /** Sets up the client from [builder]; called once when the app starts. */
    @JvmStatic
    fun init(context: Context, builder: ApiService.Builder<IApiClient>) {
        synchronized(this) {
            this.builder = builder
            client = builder.build()
        }
    }

    /** The shared client; made with no API key when init was not called. */
    @JvmStatic
    fun getInstance(context: Context): IApiClient =
        client ?: synchronized(this) {
            client ?: ApiService.Builder(context.applicationContext ?: context, IApiClient::class.java)
                .also { builder = it }
                .build()
                .also { client = it }
        }

    /** The ids every request carries: the API key and the device's locale. */
    @JvmStatic
    fun getServiceIds(context: Context): Map<String, String> = mapOf(
        "key" to (builder?.apiKey ?: ""),
        "locale" to Locale.getDefault().toString()
    )
}
