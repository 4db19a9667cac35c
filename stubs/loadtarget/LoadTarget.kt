// Stand-in for Glide's CustomTarget (com.bumptech.glide.request.target.CustomTarget) under a
// minified name: a load target that gets the loaded resource and is told when the load is cleared.
package loadtarget

typealias LoadTarget<T> = com.bumptech.glide.request.target.CustomTarget<T>
