// Stand-in for Glide's com.bumptech.glide.load.engine.DiskCacheStrategy under a minified name: hands on to it.
package cache

typealias CacheStrategyOption = com.bumptech.glide.load.engine.DiskCacheStrategy
