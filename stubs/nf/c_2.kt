// Stand-in for the minified name nf.c of Kotlin's Continuation: the continuation that a suspending
// function takes as its last parameter once compiled.
package nf

typealias c_2 = kotlin.coroutines.Continuation<Any?>
