// Stand-in for Kotlin reflection's ModuleDescriptor under a minified name.
package modules

interface ModuleDescriptor {
    val builtIns: Any
}
