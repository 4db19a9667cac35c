// Stand-in for kotlin.coroutines.Continuation under a minified name: the real interface, resumed
// with the outcome of a network call.
package calls

typealias CallContinuation<T> = kotlin.coroutines.Continuation<T>
