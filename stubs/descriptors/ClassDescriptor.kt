// Stand-in for Kotlin reflection's class descriptor (descriptors.ClassDescriptor) under another
// name: a class with its type constructor and its type with its own parameters as arguments.
package descriptors

import types.SimpleType
import types.TypeConstructor

interface ClassDescriptor : ClassifierWithTypeParameters {
    val typeConstructor: TypeConstructor
    val defaultType: SimpleType
}
