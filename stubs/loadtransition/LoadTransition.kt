// Stand-in for Glide's Transition (com.bumptech.glide.request.transition.Transition) under a
// minified name: the animation a target may run when its resource is ready.
package loadtransition

typealias LoadTransition<R> = com.bumptech.glide.request.transition.Transition<R>
