// Stand-in for Kotlin reflection's PropertyGetterDescriptor under a minified name.
package kdescriptorsimpl

import kdescriptors.FunctionDesc

interface GetterDesc : FunctionDesc
