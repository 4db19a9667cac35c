/*
 * Fetches Tenor categories, trending GIFs, trending terms and search results through ApiClient and
 * passes each result to the matching IDataRepository callback. Each request kind keeps its own
 * call field, so starting a request cancels the earlier one of the same kind, and cancelRequests
 * cancels all four. Trending and search share one paging cursor and the last query, so appended
 * loads continue from the previous response and fresh loads start over. Categories are read from
 * Cache first, then the network result replaces them, or the cached list is delivered on failure.
 */
package com.talletia.cloudgyf.repository

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.talletia.cloudgyf.CloudGyfType
import com.talletia.cloudgyf.IDataRepository
import com.talletia.cloudgyf.storage.Cache
import com.tenor.android.core.model.impl.Tag
import com.tenor.android.core.network.ApiClient
import com.tenor.android.core.response.impl.GifsResponse
import com.tenor.android.core.response.impl.TagsResponse
import com.tenor.android.core.response.impl.TrendingGifResponse
import com.tenor.android.core.response.impl.TrendingTermResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import http.Callback
import http.NetworkCall
import http.Response

class TenorDataRepository(private val context: Context): IDataRepository{

    /**
     * Latest call of each kind, kept so a newer request of that kind or cancelRequests can cancel
     * it.
     */
    private var trendingTermCall: NetworkCall<TrendingTermResponse>? = null
    private var trendingCall: NetworkCall<TrendingGifResponse>? = null
    private var categoriesCall: NetworkCall<TagsResponse>? = null
    private var searchCall: NetworkCall<GifsResponse>? = null
    /**
     * Query of the last search, compared against the next one to decide whether paging continues
     * or restarts.
     */
    private var prevQuery: String = ""
    /**
     * Cursor from the last trending or search response, sent with the next request; an empty value
     * requests the first page. Both kinds share it, so an appended trending load after a search
     * continues from the search's cursor.
     */
    private var nextPageId: String = ""

    private val cache: Cache

    /**
     * Preferences file name is the app package with dots replaced by underscores, e.g. a.b.c
     * becomes a_b_c.
     */
    init {
        cache = Cache(
            CloudGyfType.TENOR,
            context.getSharedPreferences(context.packageName.replace(".", "_"), Context.MODE_PRIVATE)
        )
    }

    override fun cancelRequests() {
        categoriesCall?.cancel()
        searchCall?.cancel()
        trendingTermCall?.cancel()
        trendingCall?.cancel()
    }

    override fun loadCategories(categoryCallback: IDataRepository.CategoryCallback?) {
        Log.e("xyz", "load categories")

        // The cache is read on IO before the network call starts on Main, so the fallback list is
        // ready if the call fails.
        GlobalScope.launch(Dispatchers.Main) {
            val items : List<*>? = withContext(Dispatchers.IO){
                cache.getCategories()
            }
            // Cancel any earlier categories call before replacing the field, so at most one can
            // deliver.
            categoriesCall?.cancel()
            categoriesCall = ApiClient.getInstance(context)
                .getTags(ApiClient.getServiceIds(context))
            categoriesCall?.enqueue(object : Callback<TagsResponse?> {
                override fun onFailure(call: NetworkCall<TagsResponse?>, t: Throwable) {
                    Log.e("xyz", "" + t.message)
                    setCallBackFromCache(
                        items,
                        categoryCallback
                    )
                }

                override fun onResponse(call: NetworkCall<TagsResponse?>, response: Response<TagsResponse?>) {
                    // A missing body or missing tags list is handled like a failure and falls back
                    // to the cached list.
                    if (response.body == null || response.body!!.tags == null) {
                        setCallBackFromCache(
                            items,
                            categoryCallback
                        )
                    } else {
                        val tags = response.body!!.tags
                        // A default Tag is put at index 0 before caching and delivery, so both the
                        // cache and the callback get it first.
                        tags!!.add(0, Tag())
                        // The cache write runs on IO and is not awaited; the callback receives the
                        // tags straight away.
                        GlobalScope.launch(Dispatchers.IO) {
                            cache.pushCategories(ArrayList(tags))
                        }
                        categoryCallback?.onCategoriesLoaded(tags as List<Any>)
                    }
                }
            })
        }

    }

    // Delivers the cached categories, or reports an error when there are none.
    private fun setCallBackFromCache(items: List<*>?,callback: IDataRepository.CategoryCallback?) {
        // Null or empty cache reports error code 101 with no throwable.
        if(items.isNullOrEmpty())
            callback?.onLoadingFailed(
                ErrorMessage(
                    101,
                    null,
                    IDataRepository.CallbackType.Category
                )
            )
        else
            callback?.onCategoriesLoaded(items)
    }

    override fun loadTrendingGyfs(limit: Int, isAppend: Boolean, gyfCallback: IDataRepository.GyfCallback?) {
        // A fresh trending load clears the cursor and the last query, so the next search also
        // starts from its first page.
        if (!isAppend) {
            nextPageId = ""
            prevQuery = ""
        }
        trendingCall?.cancel()
        trendingCall = ApiClient.getInstance(context)
            .getTrending(ApiClient.getServiceIds(context), limit, nextPageId)
        trendingCall?.enqueue(object : Callback<TrendingGifResponse?> {
            override fun onFailure(call: NetworkCall<TrendingGifResponse?>, t: Throwable) {
                gyfCallback?.onLoadingFailed(
                    ErrorMessage(
                        101,
                        t,
                        IDataRepository.CallbackType.Gyf
                    )
                )
            }

            override fun onResponse(call: NetworkCall<TrendingGifResponse?>, response: Response<TrendingGifResponse?>) {
                // With a null body neither onGyfsLoaded nor onLoadingFailed is called.
                val gifsResponse = response.body as GifsResponse?
                if (gifsResponse != null) {
                    // Store the cursor so the next appended load fetches the following page.
                    nextPageId = gifsResponse.next
                    gyfCallback?.onGyfsLoaded(gifsResponse.results as List<Any>, isAppend)
                }
            }
        })
    }

    override fun loadTrendingTerms(trendingTermCallback: IDataRepository.TrendingTermCallback?) {
        trendingTermCall?.cancel()
        // Requests up to 50 trending terms after cancelling any earlier terms call.
        trendingTermCall = ApiClient.getInstance(context)
            .getTrendingTerms(ApiClient.getServiceIds(context), 50)
        trendingTermCall?.enqueue(object : Callback<TrendingTermResponse?> {
            override fun onFailure(call: NetworkCall<TrendingTermResponse?>, t: Throwable) {
                trendingTermCallback
                    ?.onLoadingFailed(
                        ErrorMessage(
                            101,
                            t,
                            IDataRepository.CallbackType.TrendingTag
                        )
                    )
            }

            override fun onResponse(call: NetworkCall<TrendingTermResponse?>, response: Response<TrendingTermResponse?>) {
                val trendingTermResponse = response.body
                // A null body passes null to onTrendingTermsLoaded rather than reporting a
                // failure.
                trendingTermCallback?.onTrendingTermsLoaded(
                    trendingTermResponse?.trendingTerms
                )
            }
        })
    }

    override fun searchQuery(query: String, limit: Int, isAppend: Boolean, gyfCallback: IDataRepository.GyfCallback?) {
        var query = query
        if (TextUtils.isEmpty(query)) {
            query = ""
        }
        // Example: after searching "cat" with cursor "20", an appended "cat" keeps "20", but an
        // appended "dog" resets the cursor to empty and records "dog".
        if (!prevQuery.contentEquals(query) || !isAppend) {
            nextPageId = ""
            prevQuery = query
        }
        searchCall?.cancel()
        searchCall = ApiClient.getInstance(context)
            .search(ApiClient.getServiceIds(context), query,limit, nextPageId)
        searchCall?.enqueue(object : Callback<GifsResponse?> {
            override fun onFailure(call: NetworkCall<GifsResponse?>, t: Throwable) {
                gyfCallback?.onLoadingFailed(
                    ErrorMessage(
                        101,
                        t,
                        IDataRepository.CallbackType.Gyf
                    )
                )
            }

            override fun onResponse(call: NetworkCall<GifsResponse?>, response: Response<GifsResponse?>) {
                val gifResponse = response.body
                if (gifResponse != null) {
                    // The next cursor is saved only on a non-null body; otherwise the old cursor
                    // stays and no callback is made.
                    nextPageId = gifResponse.next
                    gyfCallback?.onGyfsLoaded(gifResponse.results as List<Any>, isAppend)
                }
            }
        })
    }
}
