// Stand-in for Glide's ModelLoader under a minified name, without type parameters: whether it loads
// a model, and the fetcher that does.
package glidemodel

import com.bumptech.glide.load.data.DataFetcher

interface Loader {
    fun handles(model: Any): Boolean

    fun fetcherFor(model: Any): DataFetcher<*>
}
