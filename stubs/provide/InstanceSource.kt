// Stand-in for javax.inject.Provider under a minified name.
package provide

interface InstanceSource {
    fun get(): Any
}
