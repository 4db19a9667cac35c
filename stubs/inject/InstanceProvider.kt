// Stand-in for a minified factory of a view model.
package inject

fun interface InstanceProvider {
    fun createModel(): Any
}
