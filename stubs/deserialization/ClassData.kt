// Stand-in for Kotlin reflection's ClassData under a minified name: a class's metadata.
package deserialization

import names.ClassId

class ClassData(@JvmField val classId: ClassId, @JvmField val metadata: Any)
