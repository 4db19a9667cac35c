// Stand-in for Glide's ModelLoaderFactory under a minified name.
package glidemodel

interface LoaderFactory {
    fun createSource(registry: LoaderRegistry): Loader
}
