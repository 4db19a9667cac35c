// Stand-in for Kotlin reflection's ClassDataFinder under a minified name.
package deserialization

import names.ClassId

interface ClassDataFinder {
    fun findClass(classId: ClassId): ClassData?
}
