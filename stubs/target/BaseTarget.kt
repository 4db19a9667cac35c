// Stand-in for Glide's custom target base (com.bumptech.glide.request.target.CustomTarget, which
// sizes the load to the original image) under a minified name: hands on to it.
package target

typealias BaseTarget<T> = com.bumptech.glide.request.target.CustomTarget<T>
