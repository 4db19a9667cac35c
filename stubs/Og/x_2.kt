// Stand-in for the minified name Og.x of kotlinx.coroutines.CoroutineDispatcher: the real class.
package Og

typealias x_2 = kotlinx.coroutines.CoroutineDispatcher
