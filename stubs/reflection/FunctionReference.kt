// Stand-in for Kotlin reflection's function (KFunctionImpl) under another name: a function of a
// class found by name and JVM signature.
package reflection

import descriptors.ClassEntity

class FunctionReference(val container: ClassEntity, val name: String, val signature: String)
