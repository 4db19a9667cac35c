// Part of the stand-in for Tenor's Android SDK (not served here): the client behind IApiClient. No
// Tenor server is reached from this build, so every call ends on the main thread in its callback's
// onFailure with an IOException saying so; a cancelled call reports nothing.
package com.tenor.android.core.network

import android.os.Handler
import android.os.Looper
import com.tenor.android.core.response.impl.GifsResponse
import com.tenor.android.core.response.impl.TagsResponse
import com.tenor.android.core.response.impl.TrendingGifResponse
import com.tenor.android.core.response.impl.TrendingTermResponse
import http.Callback
import http.NetworkCall
import java.io.IOException

internal class LocalTenorClient : IApiClient {
    override fun getTags(serviceIds: Map<String, String>): NetworkCall<TagsResponse> = LocalCall("tags")

    override fun getTrending(serviceIds: Map<String, String>, limit: Int, pos: String): NetworkCall<TrendingGifResponse> =
        LocalCall("trending")

    override fun getTrendingTerms(serviceIds: Map<String, String>, limit: Int): NetworkCall<TrendingTermResponse> =
        LocalCall("trending_terms")

    override fun search(serviceIds: Map<String, String>, query: String, limit: Int, pos: String): NetworkCall<GifsResponse> =
        LocalCall("search")

    private class LocalCall<T>(private val endpoint: String) : NetworkCall<T> {
        @Volatile
        private var cancelled = false

        override fun enqueue(callback: Callback<in T>) {
            Handler(Looper.getMainLooper()).post {
                if (!cancelled) {
                    callback.onFailure(this, IOException("The Tenor service ($endpoint) is not reachable from this build"))
                }
            }
        }

        override fun cancel() {
            cancelled = true
        }

        override fun isCanceled(): Boolean = cancelled
    }
}
