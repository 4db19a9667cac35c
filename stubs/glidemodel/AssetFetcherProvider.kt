// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory under a minified name.
package glidemodel

import android.content.res.AssetManager
import com.bumptech.glide.load.data.DataFetcher

interface AssetFetcherProvider {
    fun createAssetFetcher(manager: AssetManager, path: String): DataFetcher<*>
}
