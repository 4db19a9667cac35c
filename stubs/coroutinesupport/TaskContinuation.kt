// Stand-in for kotlinx.coroutines' CancellableContinuation under a minified name: hands on to it.
package coroutinesupport

typealias TaskContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
