// Stand-in for javax.inject.Provider under a third minified name.
package provision

typealias DependencyProvider = provide.InstanceSource
