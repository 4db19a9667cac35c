// Stand-ins for a reactive library's emitter roles under minified names (app.source.*): a source
// takes values, and a Format subscriber hands each value it gets on to its source.
package app.source

fun interface Source {
    fun onNext(value: Any?)
}

class Format(private val source: Source) {
    fun onNext(value: Any?) = source.onNext(value)
}
