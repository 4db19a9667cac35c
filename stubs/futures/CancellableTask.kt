// Stand-in for a minified future type under another name: the same as java.util.concurrent.Future.
package futures

typealias CancellableTask = java.util.concurrent.Future<*>
