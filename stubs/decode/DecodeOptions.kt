// Stand-in for Glide's Options under a minified name: hands on to the served class.
package decode

typealias DecodeOptions = com.bumptech.glide.load.Options
