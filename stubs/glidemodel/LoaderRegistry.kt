// Stand-in for Glide's MultiModelLoaderFactory under a minified name, as loader factories are handed it.
package glidemodel

interface LoaderRegistry
