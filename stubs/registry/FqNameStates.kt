// Stand-in for Kotlin reflection's per-package settings (NullabilityAnnotationStatesImpl) under
// another name: a value for each package name.
package registry

import names.FqName

class FqNameStates(val states: Map<FqName, Any?>)
