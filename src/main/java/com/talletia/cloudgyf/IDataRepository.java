package com.talletia.cloudgyf;

import com.talletia.cloudgyf.repository.ErrorMessage;

import java.util.List;

/**
 * Where the GIF browser's content comes from: categories, trending GIFs and terms, and search
 * results, each delivered to its callback, or an {@link ErrorMessage} of its {@link CallbackType}.
 * The lists are handed on as {@code List<Object>}, which Kotlin implementers may take as either
 * {@code List<Any>?} or {@code List<*>?}.
 */
public interface IDataRepository {
    /** Drops the requests in flight; their callbacks are no longer called. */
    void cancelRequests();

    void loadCategories(CategoryCallback categoryCallback);

    /** Loads {@code limit} trending GIFs; {@code isAppend} loads the page after the ones already loaded. */
    void loadTrendingGyfs(int limit, boolean isAppend, GyfCallback gyfCallback);

    void loadTrendingTerms(TrendingTermCallback trendingTermCallback);

    /** Loads {@code limit} GIFs matching {@code query}; {@code isAppend} loads the page after the ones already loaded. */
    void searchQuery(String query, int limit, boolean isAppend, GyfCallback gyfCallback);

    /** Which kind of request an error belongs to. */
    enum CallbackType {
        Gyf,
        Category,
        TrendingTag,
    }

    interface ErrorCallback {
        void onLoadingFailed(ErrorMessage er);
    }

    interface CategoryCallback extends ErrorCallback {
        void onCategoriesLoaded(List<Object> list);
    }

    interface GyfCallback extends ErrorCallback {
        /** {@code hasMore} is true when the GIFs continue a list already shown. */
        void onGyfsLoaded(List<Object> list, boolean hasMore);
    }

    interface TrendingTermCallback extends ErrorCallback {
        void onTrendingTermsLoaded(List<Object> terms);
    }
}
