// Stand-in for Glide's BitmapPool under a minified name: hands on to the served interface.
package pool

typealias BitmapCache = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
