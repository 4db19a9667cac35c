// Part of the stand-in for Tenor's Android SDK (not served here): the client behind IApiClient. It
// calls the local replacement server (stubs/localserver, TenorRoutes) over HTTP at the base URL of
// the app's server setting (localserver.ServerAddress), reads its JSON answers with Gson and hands
// each outcome to its callback on the main thread; a cancelled call reports nothing.
package com.tenor.android.core.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tenor.android.core.response.impl.GifsResponse
import com.tenor.android.core.response.impl.TagsResponse
import com.tenor.android.core.response.impl.TrendingGifResponse
import com.tenor.android.core.response.impl.TrendingTermResponse
import http.Callback
import http.NetworkCall
import http.Response
import java.io.IOException
import localserver.ServerAddress
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

internal class LocalTenorClient(private val context: Context) : IApiClient {
    override fun getTags(serviceIds: Map<String, String>): NetworkCall<TagsResponse> =
        call("tags", serviceIds, TagsResponse::class.java)

    override fun getTrending(serviceIds: Map<String, String>, limit: Int, pos: String): NetworkCall<TrendingGifResponse> =
        call("trending", serviceIds + mapOf("limit" to "$limit", "pos" to pos), TrendingGifResponse::class.java)

    override fun getTrendingTerms(serviceIds: Map<String, String>, limit: Int): NetworkCall<TrendingTermResponse> =
        call("trending_terms", serviceIds + mapOf("limit" to "$limit"), TrendingTermResponse::class.java)

    override fun search(serviceIds: Map<String, String>, query: String, limit: Int, pos: String): NetworkCall<GifsResponse> =
        call("search", serviceIds + mapOf("q" to query, "limit" to "$limit", "pos" to pos), GifsResponse::class.java)

    private fun <T> call(endpoint: String, parameters: Map<String, String>, type: Class<T>): NetworkCall<T> {
        val url = (ServerAddress.baseUrl(context) + "tenor/v1/" + endpoint).toHttpUrl().newBuilder()
            .apply { parameters.forEach { (name, value) -> addQueryParameter(name, value) } }
            .build()
        return HttpCall(client.newCall(Request.Builder().url(url).build()), type)
    }

    private class HttpCall<T>(private val call: Call, private val type: Class<T>) : NetworkCall<T> {
        override fun enqueue(callback: Callback<in T>) {
            // A callback of a supertype of T takes this call's T answer as well.
            @Suppress("UNCHECKED_CAST")
            callback as Callback<T>
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    post { callback.onFailure(this@HttpCall, e) }
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val answer = try {
                        response.use { Response(it.code, if (it.isSuccessful) gson.fromJson(it.body!!.charStream(), type) else null) }
                    } catch (e: Exception) {
                        post { callback.onFailure(this@HttpCall, e) }
                        return
                    }
                    post { callback.onResponse(this@HttpCall, answer) }
                }
            })
        }

        private fun post(report: () -> Unit) {
            Handler(Looper.getMainLooper()).post { if (!call.isCanceled()) report() }
        }

        override fun cancel() = call.cancel()

        override fun isCanceled(): Boolean = call.isCanceled()
    }

    private companion object {
        val client = OkHttpClient()
        val gson = Gson()
    }
}
