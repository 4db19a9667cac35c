// Stand-in for com.tenor.android.core.network.ApiService of Tenor's Android SDK (not served here):
// the builder of the Tenor client, holding the API key.
package com.tenor.android.core.network

import android.content.Context

class ApiService {
    class Builder<T>(val context: Context, val serviceClass: Class<T>) {
        var apiKey: String = ""
            private set

        /** Sets the API key that the requests identify the app with. */
        fun apiKey(apiKey: String): Builder<T> {
            this.apiKey = apiKey
            return this
        }

        /** Builds the client for [serviceClass]; only [IApiClient] is offered. */
        fun build(): T {
            require(serviceClass == IApiClient::class.java) { "No Tenor client for $serviceClass" }
            return serviceClass.cast(LocalTenorClient(context.applicationContext ?: context))
        }
    }
}
