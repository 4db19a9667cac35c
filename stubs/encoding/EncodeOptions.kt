// Stand-in for Glide's Options (com.bumptech.glide.load) under the name the app gives it: the
// real class.
package encoding

typealias EncodeOptions = com.bumptech.glide.load.Options
