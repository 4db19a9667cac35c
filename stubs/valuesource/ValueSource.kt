// Stand-in for the receiver-value holder of Kotlin reflection's internals under a minified name:
// resolve gives the value it holds (computing it on first use where the implementation is lazy).
package valuesource

interface ValueSource {
    fun resolve(): Any?
}
