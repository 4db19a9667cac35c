// Stand-in for Kotlin reflection's PropertySetterDescriptor under a minified name.
package kdescriptorsimpl

import kdescriptors.FunctionDesc

interface SetterDesc : FunctionDesc
