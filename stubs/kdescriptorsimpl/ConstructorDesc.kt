// Stand-in for Kotlin reflection's ConstructorDescriptor under a minified name.
package kdescriptorsimpl

import kdescriptors.FunctionDesc

interface ConstructorDesc : FunctionDesc
