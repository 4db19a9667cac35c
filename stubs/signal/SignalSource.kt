// Stand-in for kotlinx.coroutines.Job under another name: the real type.
package signal

typealias SignalSource = kotlinx.coroutines.Job
