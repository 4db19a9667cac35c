// Stand-in for Kotlin reflection's module (ModuleDescriptorImpl) as the reflected classes see it,
// written here for CloneableFactory and JavaComponents: its packages and built-ins.
package impl

import builtins.ReflectBuiltIns
import names.FqName

class ModuleEntity(private val builtInsValue: ReflectBuiltIns, private val fragmentsOf: (FqName) -> List<Any?>) {
    private val packages = java.util.concurrent.ConcurrentHashMap<FqName, PackageView>()

    fun builtIns(): ReflectBuiltIns = builtInsValue

    fun packageView(fqName: FqName): Any = packages.getOrPut(fqName) { PackageView(fqName, lazy { fragmentsOf(fqName) }) }
}
