// Stand-in for Kotlin reflection's class constructor descriptor (descriptors.ClassConstructorDescriptor)
// under another name.
package impl

import descriptors.FunctionEntity

interface ConstructorEntity : FunctionEntity
