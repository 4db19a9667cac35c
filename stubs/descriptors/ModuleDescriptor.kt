// Stand-in for Kotlin reflection's module descriptor (descriptors.ModuleDescriptor) under another
// name: a module with the built-in types it sees.
package descriptors

import builtins.BuiltIns

interface ModuleDescriptor : DeclarationDescriptor {
    val builtIns: BuiltIns
}
