// Stand-in for a minified query source: runs a request and hands its result to a callback.
package pipeline

import source.RequestSpec

fun interface QuerySource {
    fun submit(spec: RequestSpec, callback: QueryCallback): Any?
}
