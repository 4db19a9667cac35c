package com.talletia.cloudgyf

import com.talletia.cloudgyf.repository.ErrorMessage

/**
 * Where the GIF browser's content comes from: categories, trending GIFs and terms, and search
 * results, each delivered to its callback, or an [ErrorMessage] of its [CallbackType].
 */
interface IDataRepository {
    /** Drops the requests in flight; their callbacks are no longer called. */
    fun cancelRequests()

    fun loadCategories(categoryCallback: CategoryCallback?)

    /** Loads [limit] trending GIFs; [isAppend] loads the page after the ones already loaded. */
    fun loadTrendingGyfs(limit: Int, isAppend: Boolean, gyfCallback: GyfCallback?)

    fun loadTrendingTerms(trendingTermCallback: TrendingTermCallback?)

    /** Loads [limit] GIFs matching [query]; [isAppend] loads the page after the ones already loaded. */
    fun searchQuery(query: String, limit: Int, isAppend: Boolean, gyfCallback: GyfCallback?)

    /** Which kind of request an error belongs to. */
    enum class CallbackType {
        Gyf,
        Category,
        TrendingTag,
    }

    interface ErrorCallback {
        fun onLoadingFailed(er: ErrorMessage)
    }

    interface CategoryCallback : ErrorCallback {
        fun onCategoriesLoaded(list: List<*>?)
    }

    interface GyfCallback : ErrorCallback {
        /** [hasMore] is true when the GIFs continue a list already shown. */
        fun onGyfsLoaded(list: List<*>?, hasMore: Boolean)
    }

    interface TrendingTermCallback : ErrorCallback {
        fun onTrendingTermsLoaded(terms: List<*>?)
    }
}
