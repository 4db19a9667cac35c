// Stand-in for the minified name Rg.h of kotlinx.coroutines.flow.Flow, as the media list cache
// holds it without a type argument: the real Flow, of any element type.
package Rg

typealias h_2 = kotlinx.coroutines.flow.Flow<*>
