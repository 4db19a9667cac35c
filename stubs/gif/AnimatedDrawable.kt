// Stand-in for Glide's GifDrawable under a minified name: hands on to the served class.
package gif

typealias AnimatedDrawable = com.bumptech.glide.load.resource.gif.GifDrawable
