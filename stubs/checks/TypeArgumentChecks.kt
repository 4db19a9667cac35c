// Stand-in for Kotlin reflection's type-argument count check (the error raised from
// buildPossiblyInnerType) under another name: a class type whose argument count does not match
// its class's type parameters is reported through the log.
package checks

import android.util.Log
import descriptors.ClassifierWithTypeParameters

object TypeArgumentChecks {
    @JvmStatic
    fun onArgumentCountMismatch(descriptor: ClassifierWithTypeParameters) {
        Log.w("TypeArgumentChecks", "${descriptor.name.asString()}: type arguments do not match its ${descriptor.declaredTypeParameters.size} type parameters")
    }
}
