// Stand-in for Glide's com.bumptech.glide.request.transition.Transition under a minified name: hands on to it.
package transitions

typealias Transition<R> = com.bumptech.glide.request.transition.Transition<R>
