// Stand-in for Kotlin reflection's member scope of a Java class (LazyJavaClassMemberScope) under
// another name: the class's instance methods, found through its member index.
package lazydescriptors

import context.LazyJavaResolverContext
import java.lang.reflect.Modifier
import names.Name
import structure.ReflectJavaClass
import structure.ReflectJavaMethod

class LazyJavaClassMemberScope(
    val context: LazyJavaResolverContext,
    val ownerDescriptor: LazyJavaClassDescriptor,
    val jClass: ReflectJavaClass,
    val skipRefinement: Boolean,
    val mainScope: LazyJavaClassMemberScope?,
) {
    val memberIndex: ClassDeclaredMemberIndex by lazy(LazyThreadSafetyMode.NONE) {
        ClassDeclaredMemberIndex(jClass) { method -> !Modifier.isStatic(method.member.modifiers) }
    }

    fun getFunctionNames(): Set<Name> = memberIndex.getMethodNames()

    fun getMethods(name: Name): Collection<ReflectJavaMethod> = memberIndex.findMethodsByName(name)
}
