// Stand-in for Kotlin reflection's index of a Java class's own members (ClassDeclaredMemberIndex)
// under another name: the class's methods that pass the member filter, by name.
package lazydescriptors

import names.Name
import structure.ReflectJavaClass
import structure.ReflectJavaMethod

class ClassDeclaredMemberIndex(val jClass: ReflectJavaClass, val memberFilter: (ReflectJavaMethod) -> Boolean) {
    private val methods: Map<Name, List<ReflectJavaMethod>> by lazy(LazyThreadSafetyMode.NONE) {
        jClass.methods.filter(memberFilter).groupBy { it.name }
    }

    fun getMethodNames(): Set<Name> = methods.keys

    fun findMethodsByName(name: Name): Collection<ReflectJavaMethod> = methods[name].orEmpty()
}
