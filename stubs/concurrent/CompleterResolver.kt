// Stand-in for AndroidX's future resolver (CallbackToFutureAdapter.Resolver) under another name.
package concurrent

fun interface CompleterResolver {
    fun attachCompleter(completer: Completer): Any?
}
