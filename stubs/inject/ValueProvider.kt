// Stand-in for javax.inject.Provider as a minified dependency graph names it.
package inject

fun interface ValueProvider {
    fun get(): Any
}
