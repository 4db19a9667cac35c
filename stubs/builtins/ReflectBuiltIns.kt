// Stand-in for Kotlin reflection's built-ins (builtins.KotlinBuiltIns) as the reflected classes see
// them, written here for ModuleEntity: the built-in classes by qualified name.
package builtins

import descriptors.ClassEntity
import names.FqName
import types.RefinableType

class ReflectBuiltIns(private val classes: Map<FqName, ClassEntity>) {
    fun anyType(): RefinableType = RefinableType(FqName("kotlin.Any"), emptyList(), false)

    /** The built-in class of [fqName]; throws when there is none. */
    fun builtInClassByFqName(fqName: FqName): ClassEntity =
        classes[fqName] ?: throw IllegalStateException("Built-in class $fqName is not found")
}
