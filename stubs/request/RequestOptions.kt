// Stand-in for Glide's com.bumptech.glide.request.RequestOptions under a minified name: hands on to it.
package request

typealias RequestOptions = com.bumptech.glide.request.RequestOptions
