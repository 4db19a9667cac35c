// Stand-in for a minified annotation visitor state of Kotlin's reflection metadata: [d] is set once
// the repeatable annotation was seen.
package wf

class x_2 {
    @JvmField var d: Boolean = false
}
