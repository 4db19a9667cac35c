// Stand-in for com.tenor.android.core.network.IApiClient of Tenor's Android SDK (not served here):
// the Tenor requests the app makes. Each returns a call that is run with enqueue.
package com.tenor.android.core.network;

import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.TagsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.response.impl.TrendingTermResponse;

import java.util.Map;

import http.NetworkCall;

public interface IApiClient {
    /** The categories (tags) to browse. */
    NetworkCall<TagsResponse> getTags(Map<String, String> serviceIds);

    /** A page of trending GIFs, [limit] long, from the cursor [pos] ("" for the first page). */
    NetworkCall<TrendingGifResponse> getTrending(Map<String, String> serviceIds, int limit, String pos);

    /** Up to [limit] trending search terms. */
    NetworkCall<TrendingTermResponse> getTrendingTerms(Map<String, String> serviceIds, int limit);

    /** A page of GIFs for [query], [limit] long, from the cursor [pos] ("" for the first page). */
    NetworkCall<GifsResponse> search(Map<String, String> serviceIds, String query, int limit, String pos);
}
