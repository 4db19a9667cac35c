package app.logging

import android.os.Bundle

/** Builds the request that submits one view tree for indexing. */
object IndexingRequestFactory {
    @JvmStatic
    fun create(tree: String, filterConfig: Any?, appId: String): Bundle = Bundle().apply {
        putString("tree", tree)
        putString("app_id", appId)
        filterConfig?.let { putString("filter", it.toString()) }
    }
}
