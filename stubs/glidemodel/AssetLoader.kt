// Stand-in for Glide's AssetUriLoader under a minified name: loads file:///android_asset/ uris
// through the fetchers its provider makes.
package glidemodel

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

class AssetLoader(private val kind: Int, private val manager: AssetManager, private val provider: AssetFetcherProvider) :
    Loader {
    override fun handles(model: Any): Boolean {
        val uri = model as? Uri ?: return false
        return uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
    }

    override fun fetcherFor(model: Any): DataFetcher<*> {
        val path = (model as Uri).toString().substring(PREFIX_LENGTH)
        return provider.createAssetFetcher(manager, path)
    }

    companion object {
        private const val PREFIX_LENGTH = "file:///android_asset/".length
    }
}
