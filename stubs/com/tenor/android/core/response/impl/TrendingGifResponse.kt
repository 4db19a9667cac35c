// Stand-in for com.tenor.android.core.response.impl.TrendingGifResponse of Tenor's Android SDK (not
// served here): the answer of a trending request, a page of GIFs with the cursor of the next page.
package com.tenor.android.core.response.impl

open class TrendingGifResponse : GifsResponse()
