// Stand-in for javax.inject.Provider under a second minified name.
package injection

typealias PagerAdapterProvider = provide.InstanceSource
