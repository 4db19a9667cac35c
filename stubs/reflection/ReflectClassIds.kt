// Stand-in for Kotlin reflection's ReflectClassUtil (Class.classId) under another name: the ClassId
// of a loaded Java class, nested classes named relative to their package through their outer class.
package reflection

import names.ClassId

object ReflectClassIds {
    @JvmStatic
    fun classIdOf(klass: Class<*>): ClassId {
        require(!klass.isPrimitive && !klass.isArray) { "no class id for $klass" }
        val outer = klass.declaringClass
        if (outer != null) {
            val outerId = classIdOf(outer)
            return ClassId(outerId.packageFqName.asString(), outerId.relativeClassName.asString() + "." + klass.simpleName)
        }
        val pkg = klass.`package`?.name ?: klass.name.substringBeforeLast('.', "")
        return ClassId(pkg, if (pkg.isEmpty()) klass.name else klass.name.substring(pkg.length + 1))
    }
}
