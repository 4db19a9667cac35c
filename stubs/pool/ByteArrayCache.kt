// Stand-in for Glide's ArrayPool under a minified name: hands on to the served interface.
package pool

typealias ByteArrayCache = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
