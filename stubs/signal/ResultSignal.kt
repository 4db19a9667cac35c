// Stand-in for kotlinx.coroutines.CompletableDeferred under another name: the real type.
package signal

typealias ResultSignal = kotlinx.coroutines.CompletableDeferred<Any?>
