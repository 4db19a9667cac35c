// Stand-in for a minified one-argument function.
package functional

fun interface FactoryFunction {
    fun apply(argument: Any?): Any?
}
